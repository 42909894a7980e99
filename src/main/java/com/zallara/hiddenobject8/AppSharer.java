package com.zallara.hiddenobject8;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Asks the player to share the game once it has been launched often enough over enough days, and
 * whenever the share icon of MainMenu is tapped. Sharing and "No, thanks" stop later prompts at
 * launch; "Remind me later" only closes the dialog.
 */
public class AppSharer {
	private final static int DAYS_UNTIL_PROMPT = 1;
	private final static int LAUNCHES_UNTIL_PROMPT = 4;

	public static void app_launched(Context mContext) {
		// The same preferences as MainMenu's share icon.
		SharedPreferences prefs = mContext.getSharedPreferences("appsharer", 0);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		if (launch_count >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(mContext, editor);
		}

		editor.commit();
	}

	/** The share dialog; mContext is MainMenu, whose share() starts the chooser. */
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		String appName = mContext.getString(R.string.app_name);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Share " + appName)
		.setMessage("If you enjoy playing " + appName + ", please share it with your friends. Thanks for your support!")
		.setPositiveButton("Share", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				((MainMenu) mContext).share();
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
