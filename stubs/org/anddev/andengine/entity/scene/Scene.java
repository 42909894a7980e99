// Stand-in for AndEngine GLES1, not the engine: layers, update handlers, touch areas and a child
// scene. It draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import android.view.MotionEvent;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Keeps layers, update handlers, touch areas and a child scene, but draws nothing. setBackground
 * keeps no background, and setChildScene ignores its modal-draw flag, where AndEngine's Scene
 * draws both.
 */
public class Scene extends Entity {
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private boolean mFrontToBack;
	private boolean mTouchAreaBinding;
	private Entity mBoundTouchArea;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public Scene(final int pLayerCount) {
		for (int i = 0; i < pLayerCount; i++) {
			this.attachChild(new Entity());
		}
	}

	public Entity getLayer(final int pLayerIndex) {
		return this.getChild(pLayerIndex);
	}

	/** Nothing is drawn, so the background is not kept. */
	public void setBackground(final RepeatingSpriteBackground pBackground) {
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerTouchArea(final Entity pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Entity pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mFrontToBack = true;
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBinding = pTouchAreaBindingEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mChildScene == null || !this.mChildSceneModalUpdate) {
			for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Scene coordinates are the camera's plus its position; a CameraScene keeps the camera's. */
	protected boolean isScrolledByCamera() {
		return true;
	}

	/** Takes a touch in camera coordinates: the child scene first, then touch areas, then the listener. */
	public boolean onSceneTouchEvent(final Camera pCamera, final float pCameraX, final float pCameraY, final MotionEvent pMotionEvent) {
		if (this.mChildScene != null) {
			if (this.mChildScene.onSceneTouchEvent(pCamera, pCameraX, pCameraY, pMotionEvent) || this.mChildSceneModalTouch) {
				return true;
			}
		}
		final boolean scrolled = this.isScrolledByCamera();
		final float x = scrolled ? pCameraX + pCamera.getMinX() : pCameraX;
		final float y = scrolled ? pCameraY + pCamera.getMinY() : pCameraY;
		final TouchEvent touchEvent = new TouchEvent(x, y, pMotionEvent);
		return this.onAreaTouchEvent(touchEvent) || this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, touchEvent);
	}

	protected boolean onAreaTouchEvent(final TouchEvent pTouchEvent) {
		final int action = pTouchEvent.getAction();
		// This stub keeps one bound area for every pointer, where AndEngine keeps a binding per
		// pointer ID.
		if (this.mTouchAreaBinding && action != MotionEvent.ACTION_DOWN && this.mBoundTouchArea != null) {
			final Entity bound = this.mBoundTouchArea;
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				this.mBoundTouchArea = null;
			}
			return bound.onAreaTouched(pTouchEvent, pTouchEvent.getX() - bound.getX(), pTouchEvent.getY() - bound.getY());
		}
		final int count = this.mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			final Entity area = this.mTouchAreas.get(this.mFrontToBack ? count - 1 - i : i);
			if (area.contains(pTouchEvent.getX(), pTouchEvent.getY())
					&& area.onAreaTouched(pTouchEvent, pTouchEvent.getX() - area.getX(), pTouchEvent.getY() - area.getY())) {
				if (this.mTouchAreaBinding && action == MotionEvent.ACTION_DOWN) {
					this.mBoundTouchArea = area;
				}
				return true;
			}
		}
		return false;
	}

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}
}
