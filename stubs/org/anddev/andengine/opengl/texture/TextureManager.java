// Stand-in for AndEngine GLES1, not the engine: nothing is drawn, so no texture is uploaded.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final Texture pTexture) {
	}
}
