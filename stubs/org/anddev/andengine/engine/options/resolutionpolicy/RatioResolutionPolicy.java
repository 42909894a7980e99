// Stand-in for AndEngine GLES1, not the engine: the largest rectangle of the given ratio that fits.
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	/**
	 * Only the sizes of the specs are read; AndEngine's policy throws unless both modes are
	 * EXACTLY.
	 */
	public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int specWidth = MeasureSpec.getSize(pWidthMeasureSpec);
		final int specHeight = MeasureSpec.getSize(pHeightMeasureSpec);
		if ((float) specWidth / specHeight < this.mRatio) {
			pRenderSurfaceView.setMeasuredDimensionProxy(specWidth, Math.round(specWidth / this.mRatio));
		} else {
			pRenderSurfaceView.setMeasuredDimensionProxy(Math.round(specHeight * this.mRatio), specHeight);
		}
	}
}
