// Stand-in for AndEngine GLES1, not the engine: an image in the assets, read for its size.
package org.anddev.andengine.opengl.texture.source;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

public class AssetTextureSource {
	private final int mWidth, mHeight;

	public AssetTextureSource(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			// A missing or unreadable asset throws here, unlike AndEngine, which logs the error
			// and goes on.
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
