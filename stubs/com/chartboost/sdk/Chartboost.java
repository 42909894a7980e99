// Stand-in for the Chartboost ad service, not its SDK: it shows no ad and logs each call, so a
// run shows what the game asked for.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final Chartboost INSTANCE = new Chartboost();

	public static Chartboost sharedChartboost() {
		return INSTANCE;
	}

	public void onCreate(final Activity activity, final String appId, final String appSignature, final Object delegate) {
		Log.i(TAG, "onCreate " + activity.getClass().getSimpleName() + " appId=" + appId);
	}

	public void startSession() {
		Log.i(TAG, "startSession");
	}

	public void onStart(final Activity activity) {
		Log.i(TAG, "onStart " + activity.getClass().getSimpleName());
	}

	public void onStop(final Activity activity) {
		Log.i(TAG, "onStop " + activity.getClass().getSimpleName());
	}

	public void onDestroy(final Activity activity) {
		Log.i(TAG, "onDestroy " + activity.getClass().getSimpleName());
	}

	public void showInterstitial() {
		Log.i(TAG, "showInterstitial");
	}

	public void showMoreApps() {
		Log.i(TAG, "showMoreApps");
	}

	/** Answers whether an open interstitial was closed: none is ever opened. */
	public boolean onBackPressed() {
		return false;
	}
}
