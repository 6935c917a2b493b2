/*
 * Opens the news list from the main menu against the feed server and checks its titles and dates.
 * It then follows an article to its photo screen. A second test serves a copy of the feed data
 * with one icon deleted and checks that a connection toast appears while both rows stay. A
 * recursive helper copies the data directory.
 */
package com.gm.f1.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.f1.FeedTestSupport;

import feed.FeedServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends FeedTestSupport {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * The news screen is handed back through a one-element array, because the return value is
	 * already the rows layout.
	 */
	private static LinearLayout openNews(Activity[] screen) throws Exception {
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonNews).performClick();
		screen[0] = next(menu);
		LinearLayout rows = (LinearLayout) screen[0].findViewById(R.id.LinearLayoutRowsOfList);
		// Waits for both rows and for the second row's title text, which shows the rows have been
		// filled and not just added.
		idleUntil(5000, () -> rows.getChildCount() == 2
				&& ((TextView) rows.getChildAt(1).findViewById(R.id.TextViewNewsTitle)).getText().length() > 0);
		return rows;
	}

	@Test
	public void theNewsListOpensAnArticleWhoseImageOpensThePhoto() throws Exception {
		Activity[] news = new Activity[1];
		LinearLayout rows = openNews(news);
		assertEquals("Ruiz wins in Melbourne", ((TextView) rows.getChildAt(0).findViewById(R.id.TextViewNewsTitle)).getText().toString());
		// The date is shown as year/month/day.
		assertEquals("2030/03/10", ((TextView) rows.getChildAt(0).findViewById(R.id.TextViewNewsDate)).getText().toString());
		assertEquals("Testing ends in Bahrain", ((TextView) rows.getChildAt(1).findViewById(R.id.TextViewNewsTitle)).getText().toString());

		rows.getChildAt(1).performClick();
		Activity article = next(news[0]);
		idleUntil(3000, () -> text(article, R.id.TextViewNewsTitleArticle).length() > 0);
		assertEquals("Testing ends in Bahrain", text(article, R.id.TextViewNewsTitleArticle));
		assertEquals("2030/02/28", text(article, R.id.TextViewNewsDate));
		assertEquals("The teams ended the winter tests with Silver Arrows on top.", text(article, R.id.TextViewNewsBodyArticleLargeText));
		ImageView image = (ImageView) article.findViewById(R.id.ImageViewNewsBigImage);
		// The image arrives after the screen opens, so the wait polls for its drawable before the
		// click.
		idleUntil(5000, () -> image.getDrawable() != null);

		image.performClick();
		Activity photo = next(article);
		// The photo screen receives the URL of the 480x320 image under the feed's base address.
		assertEquals(feed.getBaseUrl() + "/img/news2.480x320.jpg", photo.getIntent().getStringExtra("NEWS_PATH_IMAGE"));
		ImageView big = (ImageView) photo.findViewById(R.id.ImageViewPhotoMaximized);
		idleUntil(5000, () -> big.getDrawable() != null);
	}

	@Test
	public void anImageTheFeedLacksEndsInTheConnectionToastAndTheListGoesOn() throws Exception {
		File data = Files.createTempDirectory("feed").toFile();
		copy(FeedServer.defaultDataDir(), data);
		// Deleting the second article's 44x44 icon makes that one image request fail while the
		// first row's icon still loads.
		new File(data, "img/news2.44x44.jpg").delete();
		// The same port is reused, so the configuration URL set in setup still points at the
		// restarted server.
		int port = Integer.parseInt(feed.getBaseUrl().replaceAll(".*:", ""));
		feed.stop();
		feed = new FeedServer(data).start(port);

		Activity[] news = new Activity[1];
		LinearLayout rows = openNews(news);
		// Allows up to 30 seconds for the failed image load to raise the connection toast.
		idleUntil(30000, () -> news[0].getString(R.string.ERROR_cannot_charge_connection_problem).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, rows.getChildCount());
		// The first row's icon must still load despite the other failure.
		assertTrue(((ImageView) rows.getChildAt(0).findViewById(R.id.ImageViewNewsImageIcon)).getDrawable() != null);
	}

	/**
	 * Creates each directory before recursing into it and overwrites files that already exist in
	 * the target.
	 */
	private static void copy(File from, File to) throws Exception {
		for (File f : from.listFiles()) {
			File target = new File(to, f.getName());
			if (f.isDirectory()) {
				target.mkdirs();
				copy(f, target);
			} else {
				Files.copy(f.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
