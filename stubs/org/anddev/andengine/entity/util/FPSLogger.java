// Stand-in for AndEngine GLES1, not the engine: logs the updates per second once a second.
package org.anddev.andengine.entity.util;

import android.util.Log;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private float mSecondsElapsed;
	private int mFrames;

	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
		if (this.mSecondsElapsed >= 1) {
			Log.d("AndEngine", "FPS: " + this.mFrames / this.mSecondsElapsed);
			this.mFrames = 0;
			this.mSecondsElapsed = 0;
		}
	}
}
