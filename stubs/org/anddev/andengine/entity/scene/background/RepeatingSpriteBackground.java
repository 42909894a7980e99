// Stand-in for AndEngine GLES1, not the engine: a tiled background; its image is read, nothing is
// drawn.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

public class RepeatingSpriteBackground {
	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final AssetTextureSource pTextureSource) {
	}
}
