// Stand-in for the AdMob ad service, not its SDK: an empty view of the banner's size that logs
// the requests it gets.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private final AdSize mAdSize;
	private final String mAdUnitId;

	public AdView(final Activity activity, final AdSize adSize, final String adUnitId) {
		super(activity);
		this.mAdSize = adSize;
		this.mAdUnitId = adUnitId;
	}

	public void loadAd(final AdRequest request) {
		Log.i("AdMob", "loadAd " + this.mAdUnitId);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension(Math.round(this.mAdSize.getWidth() * density), Math.round(this.mAdSize.getHeight() * density));
	}
}
