/*
 * Runs a splash screen on AndEngine's BaseGameActivity lifecycle, which calls onLoadEngine,
 * onLoadResources, onLoadScene and onLoadComplete in that order. The camera built in the first
 * step and the texture region built in the second are both read in the third, so the steps depend
 * on that order. Subclasses supply the orientation, duration, starting scale, image source and
 * next activity. A timer on the scene does the handover.
 */
package com.zenlenix.bg.tmt.refurbished;

import android.app.Activity;
import android.content.Intent;

import com.zenlenix.bg.tmt.managers.TGBScreenManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Shows the splash image full screen, scaling from getSplashScaleFrom() to 1 while it turns, and
 * after getSplashDuration() seconds starts getFollowUpActivity() and finishes.
 */
public abstract class TGBBaseSplash extends BaseGameActivity {

	/**
	 * Set in onLoadEngine and handed to the splash scene in onLoadScene.
	 */
	private Camera mCamera;
	private TextureRegion mLoadingScreenTextureRegion;
	protected BitmapTextureAtlas loadingScreenBitmapTextureAtlas;
	protected TGBSplashScene splashScene;

	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	protected abstract float getSplashDuration();

	protected abstract float getSplashScaleFrom();

	protected abstract Class<? extends Activity> getFollowUpActivity();

	protected abstract IBitmapTextureAtlasSource onGetSplashTextureAtlasSource();

	@Override
	public Engine onLoadEngine() {
		// The camera spans the fixed logical size from TGBScreenManager. RatioResolutionPolicy
		// keeps that aspect ratio on any screen.
		mCamera = new Camera(0, 0, TGBScreenManager.CAMERA_WIDTH, TGBScreenManager.CAMERA_HEIGHT);
		// The first argument, true, asks for full screen.
		return new Engine(new EngineOptions(true, getScreenOrientation(),
				new RatioResolutionPolicy(TGBScreenManager.CAMERA_WIDTH, TGBScreenManager.CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		// One source is used both to size the atlas and to fill the region. The atlas is then
		// exactly the image's size, and the region at 0,0 covers all of it.
		IBitmapTextureAtlasSource source = onGetSplashTextureAtlasSource();
		loadingScreenBitmapTextureAtlas = BitmapTextureAtlasFactory.createForTextureAtlasSourceSize(
				BitmapTextureAtlas.BitmapTextureFormat.RGBA_8888, source, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLoadingScreenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(
				loadingScreenBitmapTextureAtlas, source, 0, 0);
		// Loading the atlas into the engine's texture manager lets the region be drawn once the
		// scene starts.
		getEngine().getTextureManager().loadTexture(loadingScreenBitmapTextureAtlas);
	}

	@Override
	public Scene onLoadScene() {
		// The image scales from getSplashScaleFrom() to 1f over getSplashDuration() seconds.
		splashScene = new TGBSplashScene(mCamera, mLoadingScreenTextureRegion, getSplashDuration(), getSplashScaleFrom(), 1f);
		// The timer uses the same duration as the animation, so the handover comes as the
		// animation ends. Because it is registered on the scene, it counts only scene updates.
		splashScene.registerUpdateHandler(new TimerHandler(getSplashDuration(), new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				startActivity(new Intent(TGBBaseSplash.this, getFollowUpActivity()));
				// Finishing removes the splash from the back stack, so Back from the follow-up
				// activity does not return to it.
				finish();
			}
		}));
		return splashScene;
	}

	@Override
	public void onLoadComplete() {
	}
}
