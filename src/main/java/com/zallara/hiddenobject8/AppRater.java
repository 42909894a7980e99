package com.zallara.hiddenobject8;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the player to rate the game once it has been launched often enough over enough days.
 * "No, thanks" and rating both stop later prompts; "Remind me later" only closes the dialog.
 */
public class AppRater {
	private final static String APP_PNAME = "com.zallara.hiddenobject8";

	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (countLaunch(prefs, editor, LAUNCHES_UNTIL_PROMPT, DAYS_UNTIL_PROMPT)) {
			showRateDialog(mContext, editor);
		}
		editor.commit();
	}

	/**
	 * Counts this launch through editor and answers whether a prompt is due: at least the given
	 * number of launches, the first of them at least the given days ago. AppSharer counts with it too.
	 */
	static boolean countLaunch(SharedPreferences prefs, SharedPreferences.Editor editor, int launches, int days) {
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// The first launch's time is remembered once and the days are counted from it.
		long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		return launch_count >= launches
				&& System.currentTimeMillis() >= date_firstLaunch + days * 24L * 60 * 60 * 1000;
	}

	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		String appName = mContext.getString(R.string.app_name);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Rate " + appName)
		.setMessage("If you enjoy playing " + appName + ", please take a moment to rate it. Thanks for your support!")
		.setPositiveButton("Rate " + appName, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
		})
		.setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		})
		.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
		});
		builder.create().show();
	}
}
