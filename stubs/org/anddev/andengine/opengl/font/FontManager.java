// Stand-in for AndEngine GLES1, not the engine: nothing is drawn, so no glyph is uploaded.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
