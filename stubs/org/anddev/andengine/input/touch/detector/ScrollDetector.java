// Stand-in for AndEngine GLES1, not the engine: reports the distance between successive events
// of one gesture.
package org.anddev.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector {
	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private float mLastX, mLastY;

	protected ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	protected abstract float getX(final TouchEvent pTouchEvent);

	protected abstract float getY(final TouchEvent pTouchEvent);

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final float x = this.getX(pTouchEvent), y = this.getY(pTouchEvent);
		// Every move is reported from the first pixel, while AndEngine's detector waits until the
		// finger has passed a minimum distance.
		if (pTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
			this.mScrollDetectorListener.onScroll(this, pTouchEvent, x - this.mLastX, y - this.mLastY);
		}
		this.mLastX = x;
		this.mLastY = y;
		return true;
	}

	public interface IScrollDetectorListener {
		public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY);
	}
}
