package com.zenlenix.bg.tmt.objects;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A mountain or a tree. A train that runs into it fails the level.
 */
public class Hurdle extends LandTile {
	public Hurdle(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
}
