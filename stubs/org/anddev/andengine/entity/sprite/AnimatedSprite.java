/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/** A sprite showing one tile of a tiled region at a time; animate() steps the tiles. */
public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrameCount;
	private int mLoopCount;
	private int mFrame;
	private long mFrameMillisElapsed;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion, null);
	}

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, null);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	/**
	 * Shows the tiles from first to last, each for its duration; a loop count of -1 repeats
	 * forever, n repeats n more times, then the last tile stays and the listener is told.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mFrameCount = pLastTileIndex - pFirstTileIndex;
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrame = 0;
		mFrameMillisElapsed = 0;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mFrameDurations != null) {
			mFrameMillisElapsed += (long) (pSecondsElapsed * 1000);
			while (mFrameDurations != null && mFrameMillisElapsed >= mFrameDurations[mFrame]) {
				mFrameMillisElapsed -= mFrameDurations[mFrame];
				if (mFrame < Math.abs(mFrameCount)) {
					mFrame++;
				} else if (mLoopCount != 0) {
					mFrame = 0;
					if (mLoopCount > 0) {
						mLoopCount--;
					}
				} else {
					mFrameDurations = null;
					if (mAnimationListener != null) {
						mAnimationListener.onAnimationEnd(this);
					}
					break;
				}
				setCurrentTileIndex(mFirstTileIndex + Integer.signum(mFrameCount) * mFrame);
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
