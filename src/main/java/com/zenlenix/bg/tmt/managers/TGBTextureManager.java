/*
 * Loads every bitmap the game draws into six OpenGL texture atlases and hands out regions cut from
 * them. initializeAndLoadTextures sets the asset folder, creates the atlases, places each image at
 * a fixed pixel offset, and then uploads all atlases in one call. getTiledTextureRegions,
 * getTextureRegions and their helpers map numeric ids to a fresh clone of a stored region.
 * unloadTextureAtlas frees the atlases and buffers and nulls the stored regions, so they must be
 * called in that order, and the lookups fail with NullPointerException before loading or after
 * unloading. The two getLoaded methods instead build a separate atlas sized to one image.
 */
package com.zenlenix.bg.tmt.managers;

import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TGBTextureManager {
	/**
	 * Used as the asset context in every factory call and to reach the engine's texture manager.
	 * releaseResources nulls it, so nothing here may run after that.
	 */
	private TGBMainGameActivity mMain;
	/**
	 * Set as the factory's asset base path and also prepended by getTexture, so both ways of
	 * loading resolve an image name to the same asset file.
	 */
	public static final String ASSETS_PATH = "gfx/";
	public TextureRegion mTxt_bg;
	/**
	 * These train and marker regions, plus mParticle, all live in taEngine at offsets 0, 75 and
	 * 150 on each axis. Each is a one-by-one tiled region, so it has a single tile.
	 */
	public TiledTextureRegion mEngine_TiledTextureRegion;
	public TiledTextureRegion mBoggy_1_TiledTextureRegion;
	public TiledTextureRegion mBoggy_2_TiledTextureRegion;
	public TiledTextureRegion mSTART_TiledTextureRegion;
	public TiledTextureRegion mFINISH_TiledTextureRegion;
	public TiledTextureRegion mP_START_TiledTextureRegion;
	public TiledTextureRegion mP_Engine_TiledTextureRegion;
	public TiledTextureRegion mP_Boggy_1_TiledTextureRegion;

	public TextureRegion mParticle;
	/**
	 * Cut as two columns by one row from signal1.png, so the image is split into two frames side
	 * by side.
	 */
	public TiledTextureRegion mTrafficSignal;
	/**
	 * The five tunnel regions share the tunnel atlas with the signal, the track cover and the
	 * second play button.
	 */
	public TextureRegion mTunnel1;
	public TextureRegion mTunnel2;
	public TextureRegion mTunnel3;
	public TextureRegion mTunnel4;
	public TextureRegion mTunnel5;
	public TiledTextureRegion mHurdle_on_Track;
	
	
 
	/*
	 * Main Menu Screen Textures
	 */
	public TextureRegion mGameBGTextureRegion;
	/**
	 * The buttons and how-to text sit in a column at x=800 in taMainGameMenu (y = 0, 110, 180,
	 * 250), to the right of bg_game.png at the origin.
	 */
	public TextureRegion mBtn_Play_TextureRegion;
	public TextureRegion mBtn_Replay_TextureRegion;
	public TextureRegion mBtn_Menu_TextureRegion;
	public TextureRegion mHow_to_solve_TextureRegion;
	
	/*
	 * Rail Tracks
	 */
	public TiledTextureRegion mT_S_LRTB_TiledTextureRegion;
	/**
	 * The fixed single-path tiles. onePathCase clones them, and rotatableOnePathCase also clones
	 * the crossing tile.
	 */
	public TiledTextureRegion mT_S_TB_TiledTextureRegion;
	public TiledTextureRegion mT_S_LR_TiledTextureRegion;
	public TiledTextureRegion mT_C_RB_TiledTextureRegion;
	public TiledTextureRegion mT_C_LB_TiledTextureRegion;
	public TiledTextureRegion mT_C_RT_TiledTextureRegion;
	public TiledTextureRegion mT_C_LT_TiledTextureRegion;
	public TiledTextureRegion mT_DC_LT_RB_TiledTextureRegion;
	public TiledTextureRegion mT_DC_LB_RT_TiledTextureRegion;
	/**
	 * The double-track tiles have two columns and one row, so each holds two frames. twoPathsCase
	 * picks among them.
	 */
	public TiledTextureRegion mDT_LR_RB_TiledTextureRegion;
	public TiledTextureRegion mDT_LR_RT_TiledTextureRegion;
	public TiledTextureRegion mDT_LR_LT_TiledTextureRegion;
	public TiledTextureRegion mDT_LR_LB_TiledTextureRegion;
	public TiledTextureRegion mDT_TB_RB_TiledTextureRegion;
	public TiledTextureRegion mDT_TB_RT_TiledTextureRegion;
	public TiledTextureRegion mDT_TB_LT_TiledTextureRegion;
	public TiledTextureRegion mDT_TB_LB_TiledTextureRegion;
	/*
	 * Rotateble Rail Tracks
	 */
	public TiledTextureRegion mRT_S_LR_TiledTextureRegion;
	/**
	 * The rotatable tiles all live in taLand and are handed out only by rotatableOnePathCase.
	 */
	public TiledTextureRegion mRT_S_TB_TiledTextureRegion;
	public TiledTextureRegion mRT_C_RB_TiledTextureRegion;
	public TiledTextureRegion mRT_C_LB_TiledTextureRegion;
	public TiledTextureRegion mRT_C_RT_TiledTextureRegion;
	public TiledTextureRegion mRT_C_LT_TiledTextureRegion;
	public TiledTextureRegion mRT_DC_LT_RB_TiledTextureRegion;
	public TiledTextureRegion mRT_DC_LB_RT_TiledTextureRegion;
	
	/*
	 * Hurdles
	 */
	public TiledTextureRegion mTree_1_TiledTextureRegion;
	/**
	 * The obstacle tiles live in taHurdles and are handed out by getTextureRegions for ids 2 to 5.
	 */
	public TiledTextureRegion mTree_2_TiledTextureRegion;
	public TiledTextureRegion mMountain_1_TiledTextureRegion;
	public TiledTextureRegion mMountain_2_TiledTextureRegion;
	
	
	
	/**
	 * Placed in the tunnel atlas at (75, 150), not in the main menu atlas that holds
	 * mBtn_Play_TextureRegion.
	 */
	public TextureRegion mBtn_Play_TextureRegion1;
	
	/**
	 * Each atlas is created in initializeAndLoadTextures, loaded in the single call at its end and
	 * unloaded in unloadTextureAtlas. The atlas fields themselves are never nulled.
	 */
	private BitmapTextureAtlas taEngine;
	
	private BitmapTextureAtlas txtBgBitmapTextureAtlas;
	
	private BitmapTextureAtlas tunnel;
	private BitmapTextureAtlas taLand;
	private BitmapTextureAtlas taHurdles;
	private BitmapTextureAtlas taMainGameMenu;
	
	 
	/**
	 * Only stores the activity. No atlas or region exists until initializeAndLoadTextures runs.
	 */
	public TGBTextureManager(TGBMainGameActivity pMain) {
		mMain = pMain;
	}
	
	/**
	 * Builds every atlas and region and then uploads the atlases. Every region field is non-null
	 * afterwards. Any asset read failure propagates through the throws clause before the upload
	 * call is reached. Calling it again replaces all atlases and regions with new ones.
	 */
	public void initializeAndLoadTextures() throws Exception  {
		// Must come before the createFromAsset calls below, because the factory prepends this base
		// path to each file name. getLoadedTextureRegion and getLoadedTiledTextureRegion also rely
		// on it having been set here.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(ASSETS_PATH);
		
		// 1024 wide because the button column starts at x=800.
		taMainGameMenu = new BitmapTextureAtlas(1024,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 512 square because land offsets reach 375 on both axes, plus the width of the tile
		// placed there.
		taLand = new BitmapTextureAtlas(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		taEngine = new BitmapTextureAtlas(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		txtBgBitmapTextureAtlas = new BitmapTextureAtlas(256,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The tunnel atlas holds mixed images on the same 75-pixel offset grid as taEngine.
		tunnel = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		taHurdles = new BitmapTextureAtlas(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// The only image in its 256x128 atlas, placed at the origin.
		mTxt_bg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(txtBgBitmapTextureAtlas,
				mMain, "txt_bg.png", 0, 0);
		// Offsets step by 75 in each direction, giving a 3x3 layout of cells: row y=0 holds engine
		// and carriages, y=75 holds start and finish markers, and y=150 holds the second train set
		// and the particle.
		mEngine_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(taEngine,
				mMain, "engine.png", 0, 0, 1, 1);
		mBoggy_1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(taEngine,
				mMain, "bogi_1.png", 75, 0, 1, 1);
		mBoggy_2_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(taEngine,
				mMain, "bogi_2.png", 150, 0, 1, 1);
		mSTART_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taEngine, mMain, "start.png", 0, 75, 1, 1);
		
		mFINISH_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taEngine, mMain, "finish.png", 75, 75, 1, 1);

		mP_START_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taEngine, mMain, "p_start.png", 150, 75, 1, 1);

		mP_Engine_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taEngine, mMain, "p_engine.png", 0, 150, 1, 1);
		
		mP_Boggy_1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
		.createTiledFromAsset(taEngine, mMain, "p_boggie.png", 75, 150, 1, 1);
		
		
		// A plain TextureRegion in the last cell (150, 150) of taEngine.
		mParticle = BitmapTextureAtlasTextureRegionFactory
		.createFromAsset(taEngine, mMain, "particle_point.png", 150, 150);

		
		mTunnel1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tunnel,
						mMain, "tunnel1.png", 0, 0);
		mTunnel2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tunnel,
				mMain, "tunnel2.png", 75, 0);
		mTunnel3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tunnel,
				mMain, "tunnel3.png", 150, 0);
		mTunnel4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tunnel,
				mMain, "tunnel4.png", 0, 75);
		
		mTunnel5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tunnel,
				mMain, "tunnel5.png", 75, 75);

		// Two columns at (150, 75) in a 256-wide atlas.
		mTrafficSignal =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tunnel, mMain,"signal1.png",150,75,2,1);
		mHurdle_on_Track = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tunnel, mMain, "track_wraper.png", 0, 150, 1, 1);
		
		mBtn_Play_TextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tunnel,
				mMain, "btn_play1.png", 75, 150);
		
		/*
		 * Main Menue
		 */
		mGameBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(taMainGameMenu,
				mMain, "bg_game.png", 0, 0);
		
		// The x=800 column is stacked downward at y = 0, 110, 180, 250.
		mBtn_Menu_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(taMainGameMenu,
				mMain, "btn_menu.png", 800, 0);
		
		mBtn_Play_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(taMainGameMenu,
				mMain, "btn_play.png", 800, 110);
		
		mBtn_Replay_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(taMainGameMenu,
				mMain, "btn_replay.png", 800, 180);
		
		mHow_to_solve_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(taMainGameMenu,
				mMain, "txt_how_to_solve.png", 800, 250);

		/*
		 *  Land Tiles
		 */
		mT_S_LRTB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "t_s_lrtb.png", 0, 0, 1, 1);

		// Fixed land tiles fill row y=0 at x = 0 to 375 in steps of 75, then continue at the start
		// of row y=75.
		mT_S_TB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "t_s_tb.png", 75, 0, 1, 1);

		mT_S_LR_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "t_s_lr.png", 150, 0, 1, 1);

		mT_C_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "t_c_rb.png", 225, 0, 1, 1);

		mT_C_LB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "t_c_lb.png", 300, 0, 1, 1);

		mT_C_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "t_c_rt.png", 375, 0, 1, 1);

		mT_C_LT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "t_c_lt.png", 0, 75, 1, 1);

		mT_DC_LT_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "t_dc_lt_rb.png", 75, 75, 1,
						1);

		// The rotatable straights share row y=75 with the fixed double curves.
		mRT_S_LR_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "rt_s_lr.png", 150, 75, 1, 1);

		mRT_S_TB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "rt_s_tb.png", 225, 75, 1, 1);

		mT_DC_LB_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "t_dc_lb_rt.png", 300, 75, 1,
						1);

		/*
		 * Hurdles
		 */

		mTree_1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taHurdles, mMain, "tree_1.png", 0, 0, 1, 1);
		
		// Obstacles fill taHurdles on the same 75-pixel grid: three at y=0, one at (0, 75).
		mTree_2_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taHurdles, mMain, "tree_2.png", 75, 0, 1, 1);
		
		mMountain_1_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taHurdles, mMain, "mountain_1.png", 150, 0, 1, 1);
		
		mMountain_2_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taHurdles, mMain, "mountain_2.png", 0, 75, 1, 1);
		
		
		/*
		 * Rotateble Rail Tracks Tiles
		 */
		
		mRT_C_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "rt_c_rb.png", 75, 150, 1, 1);

		// The rotatable corners and first rotatable double curve fill row y=150 from x=75 to 375.
		mRT_C_LB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "rt_c_lb.png", 150, 150, 1, 1);

		mRT_C_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "rt_c_rt.png", 225, 150, 1, 1);

		mRT_C_LT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "rt_c_lt.png", 300, 150, 1, 1);

		mRT_DC_LT_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "rt_dc_lt_rb.png", 375, 150, 1,1);

		/*
		 * Rail Track tIles
		 */
		mDT_LR_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "dt_lr_rb.png", 0, 225, 2, 1);

		// Each two-frame strip is placed 150 pixels after the previous one. The strips run
		// (0,225), (150,225), (300,225), then wrap to (0,300), and so on down to (150,375).
		mDT_LR_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "dt_lr_rt.png", 150, 225, 2, 1);

		mDT_LR_LT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "dt_lr_lt.png", 300, 225, 2, 1);

		mDT_LR_LB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "dt_lr_lb.png", 0, 300, 2, 1);

		mDT_TB_RB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "dt_tb_rb.png", 150, 300, 2, 1);

		mDT_TB_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "dt_tb_rt.png", 300, 300, 2, 1);

		mDT_TB_LT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "dt_tb_lt.png", 0, 375, 2, 1);

		mDT_TB_LB_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "dt_tb_lb.png", 150, 375, 2, 1);

		// Last entry in taLand, at (300, 375).
		mRT_DC_LB_RT_TiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(taLand, mMain, "rt_dc_lb_rt.png", 300, 375,1, 1);
		
		// The regions above only record where each image goes. The bitmaps reach OpenGL through
		// this call, and without it every sprite built from these regions has no uploaded texture.
		this.mMain.getEngine().getTextureManager().loadTextures(taMainGameMenu,taLand,taHurdles, taEngine,txtBgBitmapTextureAtlas,tunnel);
		
	}
 

	/**
	 * Unloading has to come first, because it reaches the engine through mMain before mMain is
	 * nulled.
	 */
	public void releaseResources() {
		unloadTextureAtlas();
		mMain = null;
	}

	/**
	 * Picks a fresh region for a track cell. pPathId2 == 0 means the cell carries one path, and
	 * only then does pIsRotatable matter; with two paths the fixed double-track tiles are always
	 * used. Any id pair with no match returns null, so callers must handle null.
	 */
	public TiledTextureRegion getTiledTextureRegions(int pPathId1, int pPathId2,boolean pIsRotatable) {
		
		TiledTextureRegion mTiledTextureRegion = null;
		// A second id of 0 is how callers say the cell has only one path. Any non-zero second id
		// goes to twoPathsCase, whatever pIsRotatable is.
		if (pPathId2 == 0) {
			if(pIsRotatable){
				mTiledTextureRegion = rotatableOnePathCase(pPathId1);
			}else{
				mTiledTextureRegion = onePathCase(pPathId1);
			}
		} else {
			mTiledTextureRegion = twoPathsCase(pPathId1, pPathId2);
		}
		return mTiledTextureRegion;
	}

	/**
	 * Only pPathId1 1 (top-bottom) or 2 (left-right) combine with a corner pPathId2 of 4 (RB), 5
	 * (LB), 6 (RT) or 7 (LT), the same corner codes onePathCase uses. For example, (2, 6)
	 * gives dt_lr_rt. Every other pair returns null.
	 */
	private TiledTextureRegion twoPathsCase(int pPathId1, int pPathId2) {
		// If the outer or inner switch finds no case, the result stays null and is returned as is.
		TiledTextureRegion mTiledTextureRegion=null;
		switch (pPathId1) {
		case 1:
			switch (pPathId2) {
			case 4:
				// Cloning gives the caller its own region object with the same atlas coordinates,
				// so per-sprite changes do not touch the stored region.
				mTiledTextureRegion = mDT_TB_RB_TiledTextureRegion.clone();
				break;
			case 5:
				mTiledTextureRegion = mDT_TB_LB_TiledTextureRegion.clone();
				break;
			case 6:
				mTiledTextureRegion = mDT_TB_RT_TiledTextureRegion.clone();
				break;
			case 7:
				mTiledTextureRegion = mDT_TB_LT_TiledTextureRegion.clone();
				break;
			}
			break;
		case 2:
			switch (pPathId2) {
			case 4:
				mTiledTextureRegion = mDT_LR_RB_TiledTextureRegion.clone();
				break;
			case 5:
				mTiledTextureRegion = mDT_LR_LB_TiledTextureRegion.clone();
				break;
			case 6:
				mTiledTextureRegion = mDT_LR_RT_TiledTextureRegion.clone();
				break;
			case 7:
				mTiledTextureRegion = mDT_LR_LT_TiledTextureRegion.clone();
				break;
			}
			break;
		}
		return mTiledTextureRegion;

	}

	/**
	 * Id scheme for single paths: 1 top-bottom, 2 left-right, 3 crossing, 4 to 7 corners RB, LB,
	 * RT, LT, 8 double curve LT+RB, 9 double curve LB+RT. Any other id returns null. Each call
	 * returns a new clone.
	 */
	private TiledTextureRegion onePathCase(int pPathId1) {

		TiledTextureRegion mTiledTextureRegion = null;

		switch (pPathId1) {
		case 1:
			mTiledTextureRegion = mT_S_TB_TiledTextureRegion.clone();
			break;
		case 2:
			mTiledTextureRegion = mT_S_LR_TiledTextureRegion.clone();
			break;
		case 3:
			mTiledTextureRegion = mT_S_LRTB_TiledTextureRegion.clone();
			break;
		case 4:
			mTiledTextureRegion = mT_C_RB_TiledTextureRegion.clone();
			break;
		case 5:
			mTiledTextureRegion = mT_C_LB_TiledTextureRegion.clone();
			break;
		case 6:
			mTiledTextureRegion = mT_C_RT_TiledTextureRegion.clone();
			break;
		case 7:
			mTiledTextureRegion = mT_C_LT_TiledTextureRegion.clone();
			break;
		case 8:
			mTiledTextureRegion = mT_DC_LT_RB_TiledTextureRegion.clone();
			break;
		case 9:
			mTiledTextureRegion = mT_DC_LB_RT_TiledTextureRegion.clone();
			break;
		}

		return mTiledTextureRegion;
	}

	
	/**
	 * Package-private lookup for obstacles: 2 and 3 give the two mountains, 4 and 5 the two trees,
	 * and every other index (including 0 and 1) returns null. Like the track lookups, it returns a
	 * clone.
	 */
	TiledTextureRegion getTextureRegions(int index){
		TiledTextureRegion mTiledTextureRegion = null;
		switch (index) {
		case 2:
			mTiledTextureRegion = mMountain_1_TiledTextureRegion.clone();
			break;
		case 3:
			mTiledTextureRegion = mMountain_2_TiledTextureRegion.clone();
			break;
			
		case 4:
			mTiledTextureRegion = mTree_1_TiledTextureRegion.clone();
			break;
		
		case 5:
			mTiledTextureRegion = mTree_2_TiledTextureRegion.clone();
			break;			
		}
		return mTiledTextureRegion;
	}

	
	/**
	 * Uses the same id scheme as onePathCase, but returns the rotatable artwork. Id 3 has no
	 * rotatable image and hands out a clone of the fixed crossing region.
	 */
	private TiledTextureRegion rotatableOnePathCase(int pPathId1) {

		// Same null result as onePathCase for ids outside 1 to 9.
		TiledTextureRegion mTiledTextureRegion = null;

		switch (pPathId1) {
		case 1:
			mTiledTextureRegion = mRT_S_TB_TiledTextureRegion.clone();
			break;
		case 2:
			mTiledTextureRegion = mRT_S_LR_TiledTextureRegion.clone();
			break;
		case 3:
			mTiledTextureRegion = mT_S_LRTB_TiledTextureRegion.clone();
			break;
		case 4:
			mTiledTextureRegion = mRT_C_RB_TiledTextureRegion.clone();
			break;
		case 5:
			mTiledTextureRegion = mRT_C_LB_TiledTextureRegion.clone();
			break;
		case 6:
			mTiledTextureRegion = mRT_C_RT_TiledTextureRegion.clone();
			break;
		case 7:
			mTiledTextureRegion = mRT_C_LT_TiledTextureRegion.clone();
			break;
		case 8:
			mTiledTextureRegion = mRT_DC_LT_RB_TiledTextureRegion.clone();
			break;
		case 9:
			mTiledTextureRegion = mRT_DC_LB_RT_TiledTextureRegion.clone();
			break;
		}

		return mTiledTextureRegion;
	}

	/**
	 * Frees the GPU side in two steps, first the six atlases and then the texture buffer of each
	 * stored region through the active BufferObjectManager, and then nulls the region fields. It
	 * dereferences every region, so it has to follow initializeAndLoadTextures and run at most
	 * once before loading again. Clones handed out earlier are not touched.
	 */
	public void unloadTextureAtlas() {
		mMain.getEngine().getTextureManager().unloadTextures(taHurdles,tunnel,taMainGameMenu, taLand,taEngine,txtBgBitmapTextureAtlas);
		
		// Each unloadBufferObject call needs the region to be non-null, which is why the fields
		// are nulled only after all buffers have been released.
		BufferObjectManager.getActiveInstance().unloadBufferObject(mGameBGTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBtn_Menu_TextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBtn_Play_TextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBtn_Replay_TextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mHow_to_solve_TextureRegion.getTextureBuffer());
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(mParticle.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTxt_bg.getTextureBuffer());
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTunnel1.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTunnel2.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTunnel3.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTunnel4.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTunnel5.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTrafficSignal.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mHurdle_on_Track.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBtn_Play_TextureRegion1.getTextureBuffer());
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(mT_S_LRTB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mT_S_TB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mT_S_LR_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mT_C_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mT_C_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mT_C_LT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mT_C_LB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mT_DC_LB_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mT_DC_LT_RB_TiledTextureRegion.getTextureBuffer());
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(mDT_LR_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mDT_LR_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mDT_LR_LT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mDT_LR_LB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mDT_TB_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mDT_TB_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mDT_TB_LT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mDT_TB_LB_TiledTextureRegion.getTextureBuffer());
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(mSTART_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mFINISH_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBoggy_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mBoggy_2_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mEngine_TiledTextureRegion.getTextureBuffer());
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(mP_START_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mP_Engine_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mP_Boggy_1_TiledTextureRegion.getTextureBuffer());
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTree_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTree_2_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mMountain_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mMountain_2_TiledTextureRegion.getTextureBuffer());
		
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTree_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mTree_2_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mMountain_1_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mMountain_2_TiledTextureRegion.getTextureBuffer());
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(mRT_S_TB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mRT_S_LR_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mRT_C_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mRT_C_LB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mRT_C_RT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mRT_C_LT_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mRT_DC_LT_RB_TiledTextureRegion.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(mRT_DC_LB_RT_TiledTextureRegion.getTextureBuffer());
		
		/*
		 * Main Menu Screen Textures
		 */
		mGameBGTextureRegion = null;
		// After this point the lookup methods throw NullPointerException on clone until
		// initializeAndLoadTextures runs again.
		mBtn_Menu_TextureRegion = null;
		mBtn_Play_TextureRegion = null;
		mBtn_Replay_TextureRegion = null;
		mHow_to_solve_TextureRegion = null;
		mParticle=null;
		mTxt_bg = null;
		mTunnel1=null;
		mTunnel2=null;
		mTunnel3=null;
		mTunnel4=null;
		mTunnel5=null;
		mTrafficSignal=null;
		mHurdle_on_Track=null;
		mBtn_Play_TextureRegion1=null;
		
		mT_S_LRTB_TiledTextureRegion = null;
		mT_S_TB_TiledTextureRegion = null;
		mT_S_LR_TiledTextureRegion = null;
		mT_C_RB_TiledTextureRegion = null;
		mT_C_RT_TiledTextureRegion = null;
		mT_C_LT_TiledTextureRegion = null;
		mT_C_LB_TiledTextureRegion = null;
		mT_DC_LB_RT_TiledTextureRegion =  null;
		mT_DC_LT_RB_TiledTextureRegion = null;
		
		mDT_LR_RB_TiledTextureRegion = null;
		mDT_LR_RT_TiledTextureRegion = null;
		mDT_LR_LT_TiledTextureRegion = null;
		mDT_LR_LB_TiledTextureRegion = null;
		mDT_TB_RB_TiledTextureRegion = null;
		mDT_TB_RT_TiledTextureRegion = null;
		mDT_TB_LT_TiledTextureRegion = null;
		mDT_TB_LB_TiledTextureRegion = null;
		
		mSTART_TiledTextureRegion = null;
		mFINISH_TiledTextureRegion = null;
		mBoggy_1_TiledTextureRegion = null;
		mBoggy_2_TiledTextureRegion = null;
		mEngine_TiledTextureRegion = null;
		
		mP_START_TiledTextureRegion = null;
		mP_Engine_TiledTextureRegion = null;
		mP_Boggy_1_TiledTextureRegion = null;
		
		mTree_1_TiledTextureRegion = null;
		mTree_2_TiledTextureRegion = null;
		mMountain_1_TiledTextureRegion = null;
		mMountain_2_TiledTextureRegion = null;
		
		mRT_S_TB_TiledTextureRegion =null;
		mRT_S_LR_TiledTextureRegion=null;
		mRT_C_RB_TiledTextureRegion=null;
		mRT_C_LB_TiledTextureRegion=null;
		mRT_C_RT_TiledTextureRegion=null;
		mRT_C_LT_TiledTextureRegion=null;
		mRT_DC_LT_RB_TiledTextureRegion=null;
		mRT_DC_LB_RT_TiledTextureRegion =null;
		
		
	}

	/**
	 * Loads a single image into its own atlas sized to the image, so placing the region at (0, 0)
	 * covers the whole atlas. Each call creates and loads a new atlas. That atlas is kept in no
	 * field, so unloadTextureAtlas never releases it.
	 */
	public TextureRegion getLoadedTextureRegion(String imageName) {
		BitmapTextureAtlas mTexture = getTexture(imageName);
		TextureRegion mTextureRgn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture,mMain, imageName, 0, 0);
		// Loaded right away, so the returned region can be drawn without a separate load step.
		mMain.getEngine().getTextureManager().loadTexture(mTexture);
		
		return mTextureRgn;
	}
	
	/**
	 * Same as getLoadedTextureRegion, but cuts the image into tileColumn by tileRow frames. For
	 * example, 3 and 1 on a 300x100 image give three 100x100 frames.
	 */
	public TiledTextureRegion  getLoadedTiledTextureRegion(String imageName,int tileColumn,int tileRow){
		BitmapTextureAtlas mTexture = getTexture(imageName);
		TiledTextureRegion mTTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture, mMain, imageName, 0, 0, tileColumn, tileRow);
		mMain.getEngine().getTextureManager().loadTexture(mTexture);
		
		return mTTR;
	}
	
	/**
	 * The atlas size comes from the asset itself via the factory. The full path is built here by
	 * hand, whereas the region factory calls use the base path set in initializeAndLoadTextures.
	 */
	private BitmapTextureAtlas getTexture(String imageName){
		return BitmapTextureAtlasFactory.createForTextureAtlasSourceSize(BitmapTextureAtlas.BitmapTextureFormat.RGBA_8888,
						new AssetBitmapTextureAtlasSource(mMain,ASSETS_PATH + imageName), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}
	
}
