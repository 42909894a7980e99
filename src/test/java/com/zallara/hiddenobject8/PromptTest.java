/*
 * Starts MainMenu repeatedly against the apprater and appsharer preferences, setting dontshowagain
 * on one of them to test the other alone. age moves date_firstlaunch back instead of waiting, and
 * launch returns the title of the dialog shown. Together they check when AppRater.countLaunch lets
 * a prompt through: rating after 7 launches and 3 days, sharing after 4 launches and 1 day.
 */
package com.zallara.hiddenobject8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** At start, AppRater and AppSharer count launches and days before they ask. */
@RunWith(RobolectricTestRunner.class)
public class PromptTest {
	private static final long DAY = 24L * 60 * 60 * 1000;

	private MainMenu menu;

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** Starts MainMenu and answers the title of the prompt it shows, or null. */
	private String launch() {
		// The latest dialog is cleared first, so a launch without a prompt returns null instead of
		// the previous launch's dialog.
		ShadowAlertDialog.reset();
		menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		Screen.run(0.1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getTitle().toString();
	}

	private static void age(String name, long millis) {
		prefs(name).edit().putLong("date_firstlaunch", System.currentTimeMillis() - millis).commit();
	}

	@Test
	public void rateAsksOnceLaunchesAndDaysAreDue() {
		prefs("appsharer").edit().putBoolean("dontshowagain", true).commit();
		// The first launch stores date_firstlaunch, which age then overwrites; launches 2 to 6
		// stay below 7, and the seventh asks.
		assertNull(launch());
		age("apprater", 3 * DAY);
		for (int i = 2; i < 7; i++) {
			assertNull("launch " + i, launch());
		}
		assertEquals("Rate Hidden Objects", launch());
		Screen.clickDialog(AlertDialog.BUTTON_NEUTRAL);
		// Remind me later stores nothing, so the eighth launch asks again.
		assertEquals("later waits for the next launch", "Rate Hidden Objects", launch());
		Screen.clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("android.intent.action.VIEW market://details?id=com.zallara.hiddenobject8", Screen.nextStarted(menu));
		assertNull("rated: no more prompts", launch());
	}

	@Test
	public void rateWaitsForTheDaysAndStopsOnNoThanks() {
		prefs("appsharer").edit().putBoolean("dontshowagain", true).commit();
		prefs("apprater").edit().putLong("launch_count", 20).commit();
		// Twenty launches but one minute short of three days gives no prompt, because the launch
		// count and the days must both be met.
		age("apprater", 3 * DAY - 60000);
		assertNull(launch());
		age("apprater", 3 * DAY);
		assertEquals("Rate Hidden Objects", launch());
		Screen.clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertNull(launch());
	}

	@Test
	public void shareAsksOnceDueAndStopsOnNoThanks() {
		prefs("apprater").edit().putBoolean("dontshowagain", true).commit();
		assertNull(launch());
		age("appsharer", DAY);
		for (int i = 2; i < 4; i++) {
			assertNull("launch " + i, launch());
		}
		age("appsharer", DAY - 60000);
		assertNull("launch 4, a day not yet passed", launch());
		age("appsharer", DAY);
		assertEquals("Share Hidden Objects", launch());
		Screen.clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertNull(launch());
	}
}
