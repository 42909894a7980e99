// Stand-in for AndEngine GLES1, not the engine: a tiled background of the given size.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

public class RepeatingSpriteBackground {
	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final AssetTextureSource pTextureSource) {
		pTextureManager.loadTexture(new Texture(pTextureSource.getWidth(), pTextureSource.getHeight(), TextureOptions.BILINEAR_PREMULTIPLYALPHA));
	}
}
