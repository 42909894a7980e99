// Stand-in for AndEngine GLES1, not the engine: calls back each time the given update time has
// passed (once, unless it resets itself).
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mTimerSecondsElapsed;
	private boolean mCalled;

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mAutoReset = pAutoReset;
		this.mTimerCallback = pTimerCallback;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mCalled && !this.mAutoReset) {
			return;
		}
		this.mTimerSecondsElapsed += pSecondsElapsed;
		if (this.mTimerSecondsElapsed >= this.mTimerSeconds) {
			this.mTimerSecondsElapsed -= this.mTimerSeconds;
			this.mCalled = true;
			this.mTimerCallback.onTimePassed(this);
		}
	}
}
