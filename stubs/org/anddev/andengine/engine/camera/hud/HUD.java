// Stand-in for AndEngine GLES1, not the engine: the layer over the scene that takes touches first.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
