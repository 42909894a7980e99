// Stand-in for AndEngine GLES1, not the engine: a touch in scene coordinates.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final float mX, mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(final float pX, final float pY, final MotionEvent pMotionEvent) {
		this.mX = pX;
		this.mY = pY;
		this.mMotionEvent = pMotionEvent;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public int getAction() {
		return this.mMotionEvent.getActionMasked();
	}

	public MotionEvent getMotionEvent() {
		return this.mMotionEvent;
	}
}
