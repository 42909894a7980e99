// Stand-in for AndEngine GLES1, not the engine: the part of the scene on screen.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

/**
 * The width and height are fixed when the camera is built, unlike AndEngine's Camera, whose set()
 * can change the visible area.
 */
public class Camera {
	private float mMinX, mMinY;
	private final float mWidth, mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getMinX() {
		return this.mMinX;
	}

	public float getMinY() {
		return this.mMinY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mMinX = pCenterX - this.mWidth / 2;
		this.mMinY = pCenterY - this.mHeight / 2;
	}

	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.mMinX + this.mWidth / 2 + pX, this.mMinY + this.mHeight / 2 + pY);
	}
}
