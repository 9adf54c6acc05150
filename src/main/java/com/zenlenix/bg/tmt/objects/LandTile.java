package com.zenlenix.bg.tmt.objects;

import com.zenlenix.bg.tmt.refurbished.TGBAnimatedSprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A cell of the 6x8 board: a Track or a Hurdle.
 */
public class LandTile extends TGBAnimatedSprite {
	public LandTile(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
}
