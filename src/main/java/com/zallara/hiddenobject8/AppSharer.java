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
		SharedPreferences prefs = mContext.getSharedPreferences("appsharer", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (AppRater.countLaunch(prefs, editor, LAUNCHES_UNTIL_PROMPT, DAYS_UNTIL_PROMPT)) {
			showShareDialog(mContext, editor);
		}
		editor.commit();
	}

	/** The share dialog; mContext is MainMenu, whose share() starts the chooser. */
	public static void showShareDialog(final Context mContext, final SharedPreferences.Editor editor) {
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
