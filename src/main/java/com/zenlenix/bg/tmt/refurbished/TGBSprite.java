/*
 * A Sprite that, when detached, first unloads its vertex buffer and its texture region's texture
 * buffer from the active BufferObjectManager, then leaves its parent through Sprite.detachSelf and
 * returns that result.
 */
package com.zenlenix.bg.tmt.refurbished;

import com.zenlenix.bg.tmt.utils.TGBLog;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TGBSprite extends Sprite {
	public TGBSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public TGBSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	@Override
	public boolean detachSelf() {
		try {
			// As in TGBAnimatedSprite, a failure is only logged, so super.detachSelf always runs.
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					this.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					this.getTextureRegion().getTextureBuffer());
		} catch (final Exception e) {
			// Only the class name is logged; the exception itself is not.
			TGBLog.e("Eception occured in detachSelf() -> " + getClass());
		}
		return super.detachSelf();
	}
}
