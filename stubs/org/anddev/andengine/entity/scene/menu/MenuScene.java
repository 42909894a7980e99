// Stand-in for AndEngine GLES1, not the engine: a camera scene of menu items. A down on an item
// selects it, moving off unselects it, and an up on the selected item clicks it.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import android.view.MotionEvent;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IMenuItem mSelectedMenuItem;
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	/** Lays the items added so far out in a column centred on the camera, in the order added. */
	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem item : this.mMenuItems) {
			height += item.getHeight();
		}
		float y = (this.mCamera.getHeight() - height) / 2;
		for (final IMenuItem item : this.mMenuItems) {
			item.setPosition((this.mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	@Override
	protected boolean onAreaTouchEvent(final TouchEvent pTouchEvent) {
		IMenuItem hit = null;
		for (final IMenuItem item : this.mMenuItems) {
			if (item.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
				hit = item;
			}
		}
		final IMenuItem selected = this.mSelectedMenuItem;
		if (selected != null && (hit != selected || pTouchEvent.getAction() != MotionEvent.ACTION_MOVE)) {
			selected.onUnselected();
			this.mSelectedMenuItem = null;
		}
		switch (pTouchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (hit != null) {
				hit.onSelected();
				this.mSelectedMenuItem = hit;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (hit != null && hit == selected && this.mOnMenuItemClickListener != null) {
				return this.mOnMenuItemClickListener.onMenuItemClicked(this, hit, pTouchEvent.getX() - hit.getX(), pTouchEvent.getY() - hit.getY());
			}
			break;
		}
		return hit != null;
	}

	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}
}
