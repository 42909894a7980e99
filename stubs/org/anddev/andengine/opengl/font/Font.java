// Stand-in for AndEngine GLES1, not the engine: measures text with android.graphics.Paint; no
// glyphs are drawn.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Paint mPaint = new Paint();
	private final float mSize;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public int getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		final int height = (int) Math.ceil(metrics.descent - metrics.ascent);
		return height > 0 ? height : (int) Math.ceil(this.mSize);
	}

	/** Where the Paint answers 0, as Robolectric's may, a glyph is taken as 0.6 of the size wide. */
	public int getStringWidth(final String pText) {
		final int width = (int) Math.ceil(this.mPaint.measureText(pText));
		return width > 0 || pText.isEmpty() ? width : (int) Math.ceil(pText.length() * this.mSize * 0.6f);
	}
}
