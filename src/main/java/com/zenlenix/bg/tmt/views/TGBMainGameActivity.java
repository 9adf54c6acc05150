package com.zenlenix.bg.tmt.views;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenlenix.bg.tmt.R;
import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.constants.TGBConstants.ThirdPartyAPIs.AdMob;
import com.zenlenix.bg.tmt.constants.TGBConstants.ThirdPartyAPIs.Flurry;
import com.zenlenix.bg.tmt.managers.TBEntitiesManager;
import com.zenlenix.bg.tmt.managers.TGBBoardManager;
import com.zenlenix.bg.tmt.managers.TGBFontManager;
import com.zenlenix.bg.tmt.managers.TGBLevelManager;
import com.zenlenix.bg.tmt.managers.TGBScreenManager;
import com.zenlenix.bg.tmt.managers.TGBSharedPrefrenceManager;
import com.zenlenix.bg.tmt.managers.TGBSoundManager;
import com.zenlenix.bg.tmt.managers.TGBTextureManager;
import com.zenlenix.bg.tmt.managers.TGBTrainingManager;
import com.zenlenix.bg.tmt.refurbished.TGBLayoutGameActivity;
import com.zenlenix.bg.tmt.refurbished.Util;
import com.zenlenix.bg.tmt.utils.TGBFlurryInteg;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.utils.TGBMessages;

import java.io.IOException;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The game screen: it loads the engine, the resources and the board, builds the level of the
 * episode and level it is started with, and watches the level for its end.
 */
public class TGBMainGameActivity extends TGBLayoutGameActivity {

	private Util.ShakeCamera mCamera;
	private Scene mScene;
	private int mEpisodeNo;
	private int mLevelNo;
	/**
	 * Seconds the current level has run, counted until it is completed or failed.
	 */
	private float mTime;

	/**
	 * The complete and fail dialogs show only while this is set. Replay clears it and starting the
	 * train sets it again.
	 */
	public boolean showFail_Or_Complete_Dialog = true;
	public View closeAd;

	private TGBSharedPrefrenceManager mSharedPrefManager;
	private TGBTextureManager mTextureManager;
	private TGBFontManager mFontManager;
	private TGBSoundManager mSoundManager;
	private TGBBoardManager mBoardManager;
	private TBEntitiesManager mEntitiesManager;
	private TGBLevelManager mLevelManager;
	private TGBTrainingManager mTrainingManager;
	/**
	 * How many sprites TBEntitiesManager puts on LAYER_SCREE_ENTITIES; a level's own come after.
	 */
	private int mScreenEntitiesCount;

	private final IUpdateHandler mLevelUpdateHandler = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			onLevelUpdate(pSecondsElapsed);
		}

		@Override
		public void reset() {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mEpisodeNo = getIntent().getIntExtra("EPIDOSE_NO", 1);
		mLevelNo = getIntent().getIntExtra("LEVEL_NO", 1);
		super.onCreate(savedInstanceState);
		TGBFlurryInteg.startFlurrySession(this);

		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad);
		AdView adView = new AdView(this, AdSize.BANNER, AdMob.ADMOB_ID);
		adLayout.addView(adView);
		adView.loadAd(new AdRequest());
		closeAd = findViewById(R.id.btn_close_ad);
		closeAd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adLayout.setVisibility(View.GONE);
				closeAd.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public Engine onLoadEngine() {
		TGBScreenManager.initializeScreenConstants(this);
		mCamera = new Util.ShakeCamera(0, 0, TGBScreenManager.CAMERA_WIDTH, TGBScreenManager.CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(TGBScreenManager.CAMERA_WIDTH, TGBScreenManager.CAMERA_HEIGHT), mCamera)
				.setNeedsSound(true).setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
		try {
			// The sound manager reads the SOUND flag from the preferences when it is made.
			mSharedPrefManager = new TGBSharedPrefrenceManager(this);
			mSoundManager = new TGBSoundManager(this);
			mSoundManager.initAndLoadSoundsAndMusic();
			mTextureManager = new TGBTextureManager(this);
			mTextureManager.initializeAndLoadTextures();
			mFontManager = new TGBFontManager(this);
			mFontManager.initializeAndLoadFonts();
		} catch (Exception e) {
			showError(e, TGBMessages.LOADING_RESOURCES_ERROR);
		}
	}

	@Override
	public Scene onLoadScene() {
		// The managers attach to the layers by their LAYER_* index.
		mScene = new Scene();
		for (int i = 0; i < TGBConstants.NO_OF_LAYERS; i++) {
			mScene.attachChild(new Entity());
		}
		try {
			mBoardManager = new TGBBoardManager(this);
			mBoardManager.init();
			mEntitiesManager = new TBEntitiesManager(this);
			mLevelManager = new TGBLevelManager(this);
			mEntitiesManager.initAndAttachEntities();
			mScreenEntitiesCount = mScene.getChild(TGBConstants.LAYER_SCREE_ENTITIES).getChildCount();
			mScene.registerUpdateHandler(mLevelUpdateHandler);
			loadLevel();
		} catch (Exception e) {
			showError(e, TGBMessages.LOADING_SCENE_ERROR);
		}
		return mScene;
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Builds the level of mEpisodeNo and mLevelNo on the board.
	 */
	private void loadLevel() throws IOException, Exception {
		mTime = 0;
		mTrainingManager = new TGBTrainingManager(this);
		mLevelManager.init();
		mTrainingManager.initAndAttachTrainingEntities();
		mEntitiesManager.startPiratesTrains();
		mSoundManager.playMusic(TGBSoundManager.BG_MUSIC);
		if (Flurry.EVENT_ENABLED) {
			TGBFlurryInteg.logEvent(Flurry.Events.START_GAME);
		}
	}

	private void onLevelUpdate(float pSecondsElapsed) {
		mEntitiesManager.checkCollision();
		if (!mLevelManager.isLevelComplete() && !mLevelManager.isLevelRejected()) {
			mTime += pSecondsElapsed;
			if (mLevelManager.checkLevelComplete()) {
				onLevelComplete();
			}
		}
	}

	private void onLevelComplete() {
		mLevelManager.setLevelComplete(true);
		mSoundManager.stopTrainWhistleSound();
		// The same rule as Skip Level: only the newest unlocked level unlocks the next one.
		if (mSharedPrefManager.getTotalUnLocked(TGBConstants.LEVEL + mEpisodeNo) == mLevelNo) {
			mSharedPrefManager.setTotalUnLocked(mLevelNo + 1, TGBConstants.LEVEL + mEpisodeNo);
		}
		mScene.registerEntityModifier(new DelayModifier(TGBConstants.LEVEL_COMPLETE_WAIT_TIME,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (showFail_Or_Complete_Dialog) {
									new TGBLevelComplete(TGBMainGameActivity.this).show();
								}
							}
						});
					}
				}));
	}

	/**
	 * Replaces the current level with the given one. The board and the screen sprites stay;
	 * everything of the old level leaves the scene: its entities, touch areas, handlers and pending
	 * delays, so that no old dialog shows.
	 */
	public void loadNextLevel(int pEpisodeNo, int pLevelNo) throws IOException, Exception {
		mEpisodeNo = pEpisodeNo;
		mLevelNo = pLevelNo;
		mScene.clearEntityModifiers();
		mScene.clearUpdateHandlers();
		mScene.registerUpdateHandler(mLevelUpdateHandler);
		mLevelManager.reset();
		// Tracks add their signals and mountain covers after the screen sprites.
		IEntity screenEntities = mScene.getChild(TGBConstants.LAYER_SCREE_ENTITIES);
		while (screenEntities.getChildCount() > mScreenEntitiesCount) {
			screenEntities.getChild(mScreenEntitiesCount).detachSelf();
		}
		int[] levelLayers = { TGBConstants.LAYER_LAND_TILES, TGBConstants.LAYER_TRAIN, TGBConstants.LAYER_SMOKE,
				TGBConstants.LAYER_FINISH_START_WRAPER, TGBConstants.LAYER_TRAINING_TEXT };
		for (int layer : levelLayers) {
			mScene.getChild(layer).detachChildren();
		}
		mEntitiesManager.getPiratesTrains().clear();
		mEntitiesManager.reset();
		// The close-ad button shows again while the banner does; the level may hide it.
		closeAd.setVisibility(findViewById(R.id.ad).getVisibility());
		mEntitiesManager.adCloseButtonDisable();
		loadLevel();
	}

	private void showError(Exception e, String message) {
		TGBLog.e(e);
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSoundManager.doOnPause();
	}

	@Override
	protected void onDestroy() {
		mSoundManager.releaseAllResources();
		mTextureManager.releaseResources();
		if (Flurry.EVENT_ENABLED) {
			TGBFlurryInteg.logEvent(Flurry.Events.END_GAME);
		}
		TGBFlurryInteg.terminateFlurrySession(this);
		super.onDestroy();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.layout_game;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.rsv_game;
	}

	@Override
	protected View getRootViewId() {
		return findViewById(R.id.rlt_main);
	}

	public TGBSharedPrefrenceManager getSharedPrefManager() {
		return mSharedPrefManager;
	}

	public TGBTextureManager getTextureManager() {
		return mTextureManager;
	}

	public TGBFontManager getFontManager() {
		return mFontManager;
	}

	public TGBSoundManager getSoundManagerCE() {
		return mSoundManager;
	}

	public TGBBoardManager getBoardManager() {
		return mBoardManager;
	}

	public TBEntitiesManager getEntitiesManager() {
		return mEntitiesManager;
	}

	public TGBLevelManager getLevelManager() {
		return mLevelManager;
	}

	public TGBTrainingManager getTrainingManager() {
		return mTrainingManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public int getEpisodeNo() {
		return mEpisodeNo;
	}

	public int getLevelNo() {
		return mLevelNo;
	}

	public float getTime() {
		return mTime;
	}
}
