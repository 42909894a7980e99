// Stand-in for AndEngine GLES1, not the engine: a menu item that is a text of its own size.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

public class TextMenuItem extends Text implements IMenuItem {
	private final int mID;

	public TextMenuItem(final int pID, final Font pFont, final String pText) {
		super(0, 0, pFont, pText);
		this.mID = pID;
	}

	public int getID() {
		return this.mID;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void onSelected() {
	}

	public void onUnselected() {
	}
}
