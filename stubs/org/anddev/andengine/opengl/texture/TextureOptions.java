// Stand-in for AndEngine GLES1, not the engine: how a texture would be filtered.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
