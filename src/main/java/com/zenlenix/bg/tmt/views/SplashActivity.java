/*
 * Configures the base splash screen. It runs in landscape, shows the asset gfx/splash.png for 3
 * seconds with a scale starting from 0, and then hands over to TGBMainMenu. All behaviour comes
 * from these overrides, which the inherited splash flow reads. onDestroy releases the splash
 * texture and sprite before the superclass teardown.
 */
package com.zenlenix.bg.tmt.views;

import android.app.Activity;

import com.zenlenix.bg.tmt.refurbished.TGBBaseSplash;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class SplashActivity extends TGBBaseSplash {


	// ===========================================================
	// Constants
	// ===========================================================

	private static final int SPLASH_DURATION = 3;
	private static final float SPLASH_SCALE_FROM = 0;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.LANDSCAPE;
	}

	@Override
	protected float getSplashDuration() {
		return SPLASH_DURATION;
	}

	@Override
	protected float getSplashScaleFrom() {
		return SPLASH_SCALE_FROM;
	}

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return TGBMainMenu.class;
	}

	@Override
	protected IBitmapTextureAtlasSource onGetSplashTextureAtlasSource() {
		return new AssetBitmapTextureAtlasSource(this, "gfx/splash.png");
	}

	@Override
	protected void onDestroy() {
		// Frees the splash texture atlas and detaches the sprite. Any exception during this
		// cleanup is discarded, so super.onDestroy below still runs.
		try {
			getEngine().getTextureManager().unloadTexture(
					loadingScreenBitmapTextureAtlas);
			splashScene.loadingScreenSprite.detachSelf();
			android.os.Process.killProcess(getTaskId());
		} catch (Exception e) {

		}
		super.onDestroy();
	}

}
