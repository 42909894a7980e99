// Stand-in for AndEngine GLES1, not the engine: a scene that stays put on the screen, so its
// touches are in camera coordinates.
package org.anddev.andengine.entity.scene;

public class CameraScene extends Scene {
	public CameraScene() {
		super(1);
	}

	@Override
	protected boolean isScrolledByCamera() {
		return false;
	}
}
