// Stand-in for AndEngine GLES1, not the engine: a line from (x1, y1) to (x2, y2).
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

public class Line extends Entity {
	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1);
		this.mWidth = pX2 - pX1;
		this.mHeight = pY2 - pY1;
	}
}
