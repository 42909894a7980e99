/*
 * Checks MainMenu as a player meets it. launch starts it through the package's launch intent and
 * runs it for a tenth of a second. Each test then taps menu texts through Screen, presses the
 * window's ImageView icons or answers dialogs, and checks the intent started, the Chartboost log
 * entry or the dialog state. The four icons come in layout order: share first, then the three
 * social pages.
 */
package com.zallara.hiddenobject8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import com.google.ads.AdView;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The main menu, its icon bar and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private MainMenu launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zallara.hiddenobject8");
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, launch).setup().get();
		// A tenth of a second on the main looper lets work posted during start-up run before the
		// checks.
		Screen.run(0.1);
		return menu;
	}

	private static List<ImageView> icons(MainMenu menu) {
		return Screen.views(menu.getWindow().getDecorView(), ImageView.class, new ArrayList<ImageView>());
	}

	private static void press(View view) {
		// Only ACTION_DOWN is sent, at point 1,1 of the view, so the icons must react to the press
		// alone, with no ACTION_UP.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Screen.run(0.1);
	}

	@Test
	public void startShowsMenuIconsAndAds() {
		MainMenu menu = launch();
		List<String> labels = new ArrayList<String>();
		float y = -1;
		// Labels are read in scene-tree order and must also rise in y, so the list runs top to
		// bottom on screen.
		for (Text item : Screen.texts(Screen.menu(menu))) {
			assertTrue("top to bottom", item.getY() > y);
			y = item.getY();
			labels.add(item.getText());
		}
		assertEquals(List.of("New Game", "Top Offers", "More Games", "About", "Quit"), labels);
		View root = menu.getWindow().getDecorView();
		List<ImageView> icons = icons(menu);
		assertEquals(4, icons.size());
		// The four icons and the first AdView must each be shown, have width, start inside the
		// left edge and end above the window's bottom.
		for (View view : List.of(icons.get(0), icons.get(1), icons.get(2), icons.get(3), Screen.views(root, AdView.class, new ArrayList<AdView>()).get(0))) {
			int[] at = new int[2];
			view.getLocationInWindow(at);
			assertTrue("on screen", view.isShown() && view.getWidth() > 0 && at[0] >= 0 && at[1] + view.getHeight() <= root.getHeight());
		}
		float clock = menu.getEngine().getSecondsElapsedTotal();
		Screen.run(1);
		// At least 0.9 of the second idled must reach the engine clock, showing the engine updates
		// along with the looper.
		assertTrue("the engine runs", menu.getEngine().getSecondsElapsedTotal() > clock + 0.9f);
	}

	@Test
	public void newGameOpensLevels() {
		MainMenu menu = launch();
		Screen.tapMenu(menu, "New Game");
		assertTrue(menu.isFinishing());
		assertEquals(".LevelsMenu", Screen.nextStarted(menu));
	}

	@Test
	public void topOffersAsksForMoreApps() {
		MainMenu menu = launch();
		Screen.tapMenu(menu, "Top Offers");
		List<ShadowLog.LogItem> asked = ShadowLog.getLogsForTag("Chartboost");
		// Only the last entry under the Chartboost tag is checked, because other calls may have
		// logged under it before.
		assertEquals("showMoreApps", asked.get(asked.size() - 1).msg);
	}

	@Test
	public void moreGamesSearchesTheMarket() {
		MainMenu menu = launch();
		Screen.tapMenu(menu, "More Games");
		assertEquals("android.intent.action.VIEW market://search?q=pub:Example Studio", Screen.nextStarted(menu));
	}

	@Test
	public void aboutShowsCredits() {
		MainMenu menu = launch();
		Screen.tapMenu(menu, "About");
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertTrue(shadowOf(about).getMessage().toString().contains("wikimedia commons"));
		Screen.clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertFalse(about.isShowing());
	}

	@Test
	public void quitAndBackAskFirst() {
		MainMenu menu = launch();
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back only asks: the negative button leaves the menu open, and the positive one finishes
		// it.
		assertEquals("Are you sure you want to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Screen.clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screen.clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());

		MainMenu again = launch();
		Screen.tapMenu(again, "Quit");
		// The Quit item finishes the menu at once, with no dialog to answer.
		assertTrue(again.isFinishing());
	}

	@Test
	public void iconsOpenTheStudioPages() {
		MainMenu menu = launch();
		List<ImageView> icons = icons(menu);
		String[] pages = { "plus.google.com", "www.youtube.com", "m.facebook.com" };
		for (int i = 0; i < pages.length; i++) {
			// Icons 1 to 3 map to pages 0 to 2; icon 0 is the share icon, tested below.
			press(icons.get(i + 1));
			Intent page = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getData().getHost());
		}
	}

	@Test
	public void shareIconSharesTheGame() {
		MainMenu menu = launch();
		ImageView share = icons(menu).get(0);
		press(share);
		// The share dialog's positive button must start a chooser that wraps a send intent whose
		// text holds the store id.
		Screen.clickDialog(AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.zallara.hiddenobject8"));

		ShadowAlertDialog.reset();
		press(share);
		// reset clears the last dialog, so the second press must show a new one even after Share
		// was chosen.
		assertTrue("the icon asks whatever was chosen before", ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
