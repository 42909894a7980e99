// Stand-in for AndEngine GLES1, not the engine: a camera that can be kept inside bounds.
package org.anddev.andengine.engine.camera;

/**
 * This stub has no zoom factor. A view wider than its bounds sits at the lower bound, where
 * AndEngine centres it on them.
 */
public class ZoomCamera extends Camera {
	private float mBoundsMinX, mBoundsMaxX, mBoundsMinY, mBoundsMaxY;
	private boolean mBoundsEnabled;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		this.mBoundsMinX = pBoundMinX;
		this.mBoundsMaxX = pBoundMaxX;
		this.mBoundsMinY = pBoundMinY;
		this.mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		if (!this.mBoundsEnabled) {
			super.setCenter(pCenterX, pCenterY);
			return;
		}
		final float halfWidth = this.getWidth() / 2, halfHeight = this.getHeight() / 2;
		super.setCenter(Math.max(this.mBoundsMinX + halfWidth, Math.min(this.mBoundsMaxX - halfWidth, pCenterX)),
				Math.max(this.mBoundsMinY + halfHeight, Math.min(this.mBoundsMaxY - halfHeight, pCenterY)));
	}
}
