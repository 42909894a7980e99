// Stand-in for AndEngine GLES1, not the engine: colours a menu item by its selection state and
// hands all else to it. The item hangs under it as its only child.
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class ColorMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final float mSelectedRed, mSelectedGreen, mSelectedBlue;
	private final float mUnselectedRed, mUnselectedGreen, mUnselectedBlue;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed, final float pSelectedGreen, final float pSelectedBlue, final float pUnselectedRed, final float pUnselectedGreen, final float pUnselectedBlue) {
		this.mMenuItem = pMenuItem;
		this.mSelectedRed = pSelectedRed;
		this.mSelectedGreen = pSelectedGreen;
		this.mSelectedBlue = pSelectedBlue;
		this.mUnselectedRed = pUnselectedRed;
		this.mUnselectedGreen = pUnselectedGreen;
		this.mUnselectedBlue = pUnselectedBlue;
		this.attachChild((Entity) pMenuItem);
		pMenuItem.setColor(pUnselectedRed, pUnselectedGreen, pUnselectedBlue);
	}

	public int getID() {
		return this.mMenuItem.getID();
	}

	/**
	 * Only the position, colour, blend, size and hit test are passed on here, so other Entity
	 * calls act on this decorator, whereas AndEngine's decorator base forwards every IMenuItem
	 * call to the item.
	 */
	@Override
	public void setPosition(final float pX, final float pY) {
		this.mMenuItem.setPosition(pX, pY);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mMenuItem.setColor(pRed, pGreen, pBlue);
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mMenuItem.setBlendFunction(pSourceBlendFunction, pDestinationBlendFunction);
	}

	public void onSelected() {
		this.mMenuItem.setColor(this.mSelectedRed, this.mSelectedGreen, this.mSelectedBlue);
		this.mMenuItem.onSelected();
	}

	public void onUnselected() {
		this.mMenuItem.setColor(this.mUnselectedRed, this.mUnselectedGreen, this.mUnselectedBlue);
		this.mMenuItem.onUnselected();
	}

	@Override
	public float getX() {
		return this.mMenuItem.getX();
	}

	@Override
	public float getY() {
		return this.mMenuItem.getY();
	}

	@Override
	public float getWidth() {
		return this.mMenuItem.getWidth();
	}

	@Override
	public float getHeight() {
		return this.mMenuItem.getHeight();
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return this.mMenuItem.contains(pX, pY);
	}
}
