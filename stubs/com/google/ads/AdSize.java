// Stand-in for the AdMob ad service, not its SDK: a banner's size in dp.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int mWidth, mHeight;

	public AdSize(final int width, final int height) {
		this.mWidth = width;
		this.mHeight = height;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
