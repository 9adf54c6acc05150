/*
 * An AnimatedSprite that unloads its OpenGL buffer objects from the active BufferObjectManager
 * when it is detached.
 */
package com.zenlenix.bg.tmt.refurbished;

import com.zenlenix.bg.tmt.utils.TGBLog;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class TGBAnimatedSprite extends AnimatedSprite {
	public TGBAnimatedSprite(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public TGBAnimatedSprite(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public TGBAnimatedSprite(final float pX, final float pY, final float pTileWidth,
			final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	public TGBAnimatedSprite(final float pX, final float pY, final float pTileWidth,
			final float pTileHeight, final TiledTextureRegion pTiledTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion,
				pRectangleVertexBuffer);
	}

	/**
	 * Unloads both the vertex buffer and the texture region's texture buffer before the normal
	 * detach. A failure is only logged, so super.detachSelf still runs.
	 */
	@Override
	public boolean detachSelf() {
		try {
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					this.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					this.getTextureRegion().getTextureBuffer());

		} catch (final Exception e) {
			TGBLog.e("Eception occured in detachSelf() -> " + getClass());
		}
		return super.detachSelf();
	}
	
	/**
	 * Only the child's vertex buffer is unloaded. A child that is not a TGBAnimatedSprite throws a
	 * ClassCastException, which is caught and logged, and the child is still detached by super.
	 */
	@Override
	public boolean detachChild(IEntity pEntity) {
		
		try{
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					((TGBAnimatedSprite)pEntity).getVertexBuffer());

		}catch(final Exception e){
			TGBLog.e("Eception occured in detachChild(IEntity pEntity) -> " + getClass());
		}
		return super.detachChild(pEntity);
	}
}
