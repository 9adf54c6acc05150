/*
 * A scene holding one sprite that fills the camera's bounds, optionally animated by scaling and
 * rotation when it is created.
 */
package com.zenlenix.bg.tmt.refurbished;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationAtModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class TGBSplashScene extends Scene {

	public TGBSprite loadingScreenSprite;
	public TGBSplashScene( final Camera pCamera , final TextureRegion pTextureRegion ){
		// A scale of 1 to 1 skips the animation, so the duration of -1 is never used.
		this( pCamera , pTextureRegion , -1 , 1f  , 1f );
	}

	public TGBSplashScene( final Camera pCamera , final TextureRegion pTextureRegion , final float pDuration, final float pScaleFrom, final float pScaleTo  ){

		loadingScreenSprite = new TGBSprite(pCamera.getMinX(), pCamera.getMinY(), pCamera.getWidth(), pCamera.getHeight(), pTextureRegion);

		// The animation is added only when a scale differs from 1. The sprite then scales from
		// pScaleFrom to pScaleTo while it rotates from 0 to 362 degrees about the point at half
		// the camera width and height, both over pDuration.
		if( pScaleFrom != 1f || pScaleTo != 1f ){
			loadingScreenSprite.setScale(pScaleFrom);
			loadingScreenSprite.registerEntityModifier(new ParallelEntityModifier( new ScaleModifier(pDuration, pScaleFrom, pScaleTo, IEaseFunction.DEFAULT), new RotationAtModifier(pDuration, 0f, 362f, pCamera.getWidth()/2, pCamera.getHeight()/2, IEaseFunction.DEFAULT) ));
		}
		
		attachChild(loadingScreenSprite);
	}
}
