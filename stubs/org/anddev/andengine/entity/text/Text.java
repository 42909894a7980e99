// Stand-in for AndEngine GLES1, not the engine: a text sized by its font.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Entity {
	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY);
		this.mFont = pFont;
		this.updateText(pText);
	}

	protected void updateText(final String pText) {
		this.mText = pText;
		this.mWidth = this.mFont.getStringWidth(pText);
		this.mHeight = this.mFont.getLineHeight();
	}

	public String getText() {
		return this.mText;
	}
}
