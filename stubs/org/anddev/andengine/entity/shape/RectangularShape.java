/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/** An entity with a size; hits and collisions are axis-aligned rectangles in scene coordinates. */
public class RectangularShape extends Entity implements ITouchArea {
	private float mWidth;
	private float mHeight;
	private final RectangleVertexBuffer mVertexBuffer;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mVertexBuffer = pVertexBuffer == null ? new RectangleVertexBuffer() : pVertexBuffer;
	}

	public float getWidth() {
		return mWidth;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public RectangleVertexBuffer getVertexBuffer() {
		return mVertexBuffer;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] origin = convertLocalToSceneCoordinates(0, 0);
		// The box is the unscaled width and height set from the local origin, so rotation and
		// scale are ignored here and in collidesWith, unlike AndEngine, which tests the shape's
		// transformed corners.
		return pX >= origin[0] && pX <= origin[0] + mWidth && pY >= origin[1] && pY <= origin[1] + mHeight;
	}

	public boolean collidesWith(final RectangularShape pOther) {
		final float[] a = convertLocalToSceneCoordinates(0, 0);
		final float[] b = pOther.convertLocalToSceneCoordinates(0, 0);
		return a[0] < b[0] + pOther.getWidth() && b[0] < a[0] + mWidth && a[1] < b[1] + pOther.getHeight() && b[1] < a[1] + mHeight;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] origin = convertLocalToSceneCoordinates(0, 0);
		return new float[] { pX - origin[0], pY - origin[1] };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
