// Stand-in for AndEngine GLES1, not the engine: something run on every engine update.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}
