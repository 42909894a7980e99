// Stand-in for AndEngine GLES1, not the engine: an item of a MenuScene.
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	public int getID();

	public void setPosition(final float pX, final float pY);

	public void setColor(final float pRed, final float pGreen, final float pBlue);

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction);

	public void onSelected();

	public void onUnselected();

	public float getX();

	public float getY();

	public float getWidth();

	public float getHeight();

	public boolean contains(final float pX, final float pY);
}
