package com.gm.f1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app as its host would, under Robolectric against the feed
 * stand-in, from Main to the main menu, and prints what each screen holds.
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends FeedTestSupport {

	@Test
	public void start() throws Exception {
		Activity menu = openMenu();
		// Gives the menu's background work about a second before the looper is drained and the
		// screen is printed.
		Thread.sleep(1100);
		// A condition that always holds just runs the looper once.
		idleUntil(3000, () -> true);
		print(menu);
		// For example -Dscreen=ButtonRaces. An unknown name resolves to id 0, finds no view and
		// throws.
		String screen = System.getProperty("screen");
		if (screen != null) {
			menu.findViewById(menu.getResources().getIdentifier(screen, "id", menu.getPackageName())).performClick();
			Activity next = next(menu);
			Thread.sleep(3000);
			idleUntil(3000, () -> true);
			print(next);
		}
	}
	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "");
	}

	static void print(View view, String indent) {
		// A hidden view is skipped along with everything inside it.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Text views print their text. Leaves and empty non-framework groups print their class.
		// Framework layouts print nothing but are still walked.
		if (view instanceof TextView)
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		else if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0 && view.getClass().getName().indexOf("android.widget") < 0)
			System.out.println(indent + view.getClass().getSimpleName());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
