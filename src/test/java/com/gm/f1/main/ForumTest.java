/*
 * Opens the forum from the main menu against the feed server and checks its list of posts. The
 * feed's two posts show in order, and a new post reaches the feed and goes to the top of the list.
 * The poster's name is filled in the next time the dialog opens, and a post with an empty name or
 * text is not sent. Helpers find the list inside the comment layout and fill and submit the
 * posting dialog.
 */
package com.gm.f1.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.gm.f1.FeedTestSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForumTest extends FeedTestSupport {

	/**
	 * Set by openForum, then used by post and the tests to reach the forum's buttons.
	 */
	private Activity forum;

	private ListView openForum() throws Exception {
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonForum).performClick();
		forum = next(menu);
		// The list view is added to the layout only once it has loaded, so the wait checks both
		// for it and for at least one item.
		idleUntil(5000, () -> listOf(forum) != null && listOf(forum).getCount() > 0);
		return listOf(forum);
	}

	private static ListView listOf(Activity forum) {
		android.view.ViewGroup comments = (android.view.ViewGroup) forum.findViewById(R.id.LinearLayoutComment);
		// Returns null until the layout has a child, which lets the wait poll without throwing.
		return comments != null && comments.getChildCount() > 0 ? (ListView) comments.getChildAt(0) : null;
	}

	private static List<Object> items(ListView list) {
		Object[] items = new Object[list.getCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = list.getItemAtPosition(i);
		return Arrays.asList(items);
	}

	private void post(String name, String text) {
		forum.findViewById(R.id.ButtonCommentInForum).performClick();
		// The latest dialog is the one that the comment button has just opened.
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.EditTextUser)).setText(name);
		((EditText) dialog.findViewById(R.id.EditTextComment)).setText(text);
		dialog.findViewById(R.id.ButtonPostComment).performClick();
	}

	@Test
	public void theForumListsTheFeedsPosts() throws Exception {
		assertEquals(Arrays.asList("Marta: Ruiz was unbeatable in Melbourne.", "Tom: Can Silver Arrows answer in Spain?"), items(openForum()));
	}

	@Test
	public void aPostGoesToTheFeedAndTheTopOfTheListAndTheNameIsKept() throws Exception {
		ListView list = openForum();
		post("Ana", "Go Ruiz!");
		// The server records the post as the name, a colon and the text.
		assertEquals(Arrays.asList("Ana: Go Ruiz!"), feed.postsOf("8"));
		assertEquals("Ana: Go Ruiz!", list.getItemAtPosition(0));
		// Three rows: the two posts from the feed plus the new one.
		assertEquals(3, list.getCount());

		forum.findViewById(R.id.ButtonCommentInForum).performClick();
		// Reopening the dialog must show the name used in the last post.
		assertEquals("Ana", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.EditTextUser)).getText().toString());
	}

	@Test
	public void withTheNameOrTheTextEmptyNothingIsPosted() throws Exception {
		ListView list = openForum();
		post("", "No name");
		post("Ana", "");
		assertEquals(0, feed.postsOf("8").size());
		// Still only the two posts from the feed.
		assertEquals(2, list.getCount());
	}
}
