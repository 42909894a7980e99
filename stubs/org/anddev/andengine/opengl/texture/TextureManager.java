// Stand-in for AndEngine GLES1, not the engine: keeps the loaded textures.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<Texture> mTextures = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return this.mTextures.add(pTexture);
	}
}
