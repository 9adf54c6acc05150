package com.zenlenix.bg.tmt.managers;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * Loads the board tile map and places its first layer on the scene. The board is fixed at 6 rows
 * by 8 columns, the same grid the level loader and level manager loop over.
 */
public class TGBBoardManager {

	private TMXTiledMap mTMXTiledMap;
	private TMXLayer mTMXLayer;
	private TGBMainGameActivity mMain;
	private float mX_TMXLayer;

	public float getX_TMXLayer() {
		return mX_TMXLayer;
	}

	public TMXTiledMap getTMXTiledMap() {
		return mTMXTiledMap;
	}

	public void setTMXTiledMap(TMXTiledMap mTMXTiledMap) {
		this.mTMXTiledMap = mTMXTiledMap;
	}

	public TMXLayer getTMXLayer() {
		return mTMXLayer;
	}

	public void setTMXLayer(TMXLayer mTMXLayer) {
		this.mTMXLayer = mTMXLayer;
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param pMain
	 *            Assigns the activity to this activity so this object can get
	 *            access to all the functions and methods of the base class.
	 */
	public TGBBoardManager(TGBMainGameActivity pMain) {
		mMain = pMain;
	}

	/**
	 * This function is called to initialize this class
	 * 
	 * @throws TMXLoadException
	 */
	public void init() throws TMXLoadException {
		/*
		 * Loading TMX file.
		 */
		final TMXLoader tmxLoader = new TMXLoader(mMain, mMain.getEngine()
				.getTextureManager(), TextureOptions.BILINEAR);
		mTMXTiledMap = tmxLoader.loadFromAsset(mMain, "tmx/board.tmx");

		// Only the first map layer is used. init must run before a level is read, because
		// TGBLandFactory takes tile positions from this layer.
		mTMXLayer = mTMXTiledMap.getTMXLayers().get(0);
		mX_TMXLayer = 193;
		// Y is 5.6% of the 480-pixel camera height, about 26.9 pixels.
		mTMXLayer.setPosition(mX_TMXLayer, TGBScreenManager.getCameraY(5.6f));
		mTMXLayer.setRotation(45);
		mMain.getScene().getChild(TGBConstants.LAYER_BOARD_TILES).attachChild(mTMXLayer);
	}

	/**
	 * This function compare if row and col are not out of bound
	 * 
	 * @param pRow
	 * @param pCol
	 * @return boolean
	 */
	public boolean isTileOutOfBound(int pRow, int pCol) {
		// Rows 0 to 5 and columns 0 to 7 are inside the board. Negatives and anything larger are
		// out of bound.
		if (pRow < 0 || pCol < 0 || pRow >= TGBConstants.BOARD_ROWS || pCol >= TGBConstants.BOARD_COLS)
			return true;
		else
			return false;
	}

}
