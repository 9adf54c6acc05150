/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A place in an atlas. */
public class TextureRegion {
	protected final BitmapTextureAtlas mTexture;
	protected final int mX;
	protected final int mY;
	private final int mWidth;
	private final int mHeight;
	private final BufferObject mTextureBuffer = new BufferObject();

	public TextureRegion(final BitmapTextureAtlas pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public BufferObject getTextureBuffer() {
		return mTextureBuffer;
	}

	@Override
	public TextureRegion clone() {
		return new TextureRegion(mTexture, mX, mY, mWidth, mHeight);
	}
}
