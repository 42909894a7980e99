// Stand-in for AndEngine GLES1, not the engine: a texture of the given size; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
