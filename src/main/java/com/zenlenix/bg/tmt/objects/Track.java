/*
 * A track tile on the board, placed from a TMX tile and carrying one or two paths. Its constructor
 * attaches the tile's extra sprites (signal, hurdle, red overlay, tunnel, start and finish
 * markers) to scene layers. It also creates the player's or a pirate train when this is a start
 * tile, and registers the tile for touches. A tap switches between two paths, rotates a single
 * rotating path, toggles a signal, or starts the train, notifying the training manager where
 * relevant.
 */
package com.zenlenix.bg.tmt.objects;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.constants.TGBPaths;
import com.zenlenix.bg.tmt.refurbished.TGBAnimatedSprite;
import com.zenlenix.bg.tmt.refurbished.TGBSprite;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.utils.TGBUtil;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.modifier.RotationByModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Track extends LandTile {
	private int startingPoint = 0;
	public int startingDirection;
	private boolean isFinishingPoint = false;
	private Path[] mPath;
	private int mID;
	/**
	 * Index into mPath of the path in use, 0 or 1; it also doubles as the sprite frame shown.
	 */
	private int mSelectedPath = 0;
	/**
	 * Degrees turned per tap on a rotating tile.
	 */
	private int mAngle = 90;
	private TMXTile mTMXTile;
	private boolean isRotating = false;
	private boolean isAbleToChangePath = true;
	private boolean isTunnel = false;
	private boolean isMountainTrack = false;
	private boolean isTrafficSignal = false;
	private boolean isSignalRed = false;
	 TGBAnimatedSprite mTrafficSignalSprite = null;
	Rectangle redRectangle;

	private TGBMainGameActivity mMain;

	public Track(TGBMainGameActivity pMain, TMXTile pTMXTile, int pPath1, int pPath2, int pSelectedPath, boolean pIsRotating, boolean pIsFinish,
			int pStartingPoint, int pStartDirection, int pNoOfBogies, Boolean pIsTunnel, int pID, Boolean pMountainTrack, Boolean pTrafficSignal) {
		// World position is the tile's coordinates plus the TMX layer's offset.
		super(pTMXTile.getTileX() + pMain.getBoardManager().getTMXLayer().getX(), pTMXTile.getTileY() + pMain.getBoardManager().getTMXLayer().getY(),
				pMain.getTextureManager().getTiledTextureRegions(pPath1, pPath2, pIsRotating));
		mTMXTile = pTMXTile;
		mMain = pMain;
		isMountainTrack = pMountainTrack;
		isTrafficSignal = pTrafficSignal;
		if(isTrafficSignal)
		{
			// The signal sits 30 px in from the tile's right edge and 20 px above its top.
			mTrafficSignalSprite = new TGBAnimatedSprite(getX()+TGBConstants.TILE_WIDTH-30, getY()-20, mMain.getTextureManager().mTrafficSignal.clone());
			mMain.getScene().getChild(TGBConstants.LAYER_SCREE_ENTITIES).attachChild(mTrafficSignalSprite);
		}
		if (pMountainTrack) {
			TGBAnimatedSprite hurdleSprite = new TGBAnimatedSprite(getX(), getY(), mMain.getTextureManager().mHurdle_on_Track);
			mMain.getScene().getChild(TGBConstants.LAYER_SCREE_ENTITIES).attachChild(hurdleSprite);
		}
		// A null second path marks a single-path tile; getTiledTextureRegions receives the same
		// pair of ids.
		mPath = new Path[2];
		mPath[0] = TGBPaths.getPath(pPath1);
		mPath[1] = TGBPaths.getPath(pPath2);
		isTunnel = pIsTunnel;
		mID = pID;
		startingPoint = pStartingPoint;
		startingDirection = pStartDirection;
		isFinishingPoint = pIsFinish;
		isRotating = pIsRotating;
		if (mPath[1] != null) {
			// pSelectedPath is 1-based: a value of 2 gives index 1 and frame 1. Single-path tiles
			// keep index 0.
			mSelectedPath = pSelectedPath - 1;
			setCurrentTileIndex(mSelectedPath);

		}

		// The half-transparent red overlay marks tiles the player can change; setAbleToChangePath
		// hides it.
		if (mPath[1] != null || isRotating) {
			redRectangle = new Rectangle(getX(), getY(), TGBConstants.TILE_WIDTH, TGBConstants.TILE_WIDTH);
			redRectangle.setAlpha(0.5f);
			redRectangle.setColor(.5f, 0, 0);
			mMain.getScene().getChild(TGBConstants.LAYER_LAND_TILES).attachChild(redRectangle);

		}
		if (isTunnel) {
			addTunnelWrapper();
		}
		// 1 = player's start tile, 2 = pirate train's start tile
		if (startingPoint == TGBPaths.StartingTypes.TRAIN_START) {
			AnimatedSprite startSprite = new AnimatedSprite(getX(), getY(), mMain.getTextureManager().mSTART_TiledTextureRegion);
			mMain.getScene().getChild(TGBConstants.LAYER_FINISH_START_WRAPER).attachChild(startSprite);
			startSprite.setRotation(TGBUtil.getRotationAngle(startingDirection));

			// The player's train starts on this tile's row and column; the false argument marks it
			// as not a pirate.
			mMain.getEntitiesManager().setTrain(new Train(mMain, pTMXTile.getTileRow(), pTMXTile.getTileColumn(), pNoOfBogies, startingDirection, false));

		} else if (startingPoint == TGBPaths.StartingTypes.PIRATE_TRAIN_START) {
			AnimatedSprite startSprite = new AnimatedSprite(getX(), getY(), mMain.getTextureManager().mP_START_TiledTextureRegion);
			mMain.getScene().getChild(TGBConstants.LAYER_FINISH_START_WRAPER).attachChild(startSprite);
			startSprite.setRotation(TGBUtil.getRotationAngle(startingDirection));
			Train pirateTrain = new Train(mMain, pTMXTile.getTileRow(), pTMXTile.getTileColumn(), pNoOfBogies, startingDirection, true);
			mMain.getEntitiesManager().getPiratesTrains().add(pirateTrain);

		}

		if (isFinishingPoint) {

			AnimatedSprite finishSprite = new AnimatedSprite(getX(), getY(), mMain.getTextureManager().mFINISH_TiledTextureRegion);
			// The finish marker's angle comes from the first path's id: 90 degrees for id 2, 0 for
			// any other.
			finishSprite.setRotation(getFinishRotationAngle(mPath[0].getId()));
			mMain.getScene().getChild(TGBConstants.LAYER_FINISH_START_WRAPER).attachChild(finishSprite);
		}

		mMain.getScene().registerTouchArea(this);
	}

	public TGBAnimatedSprite getTrafficSignalSprite() {
		return mTrafficSignalSprite;
	}

	public void setTrafficSignalSprite(TGBAnimatedSprite mTrafficSignalSprite) {
		this.mTrafficSignalSprite = mTrafficSignalSprite;
	}

	public boolean isAbleToChangePath() {
		return isAbleToChangePath;
	}

	public boolean isMountainTrack() {
		return isMountainTrack;
	}

	public void setMountainTrack(boolean isMountainTrack) {
		this.isMountainTrack = isMountainTrack;
	}

	public int getID() {
		return mID;
	}

	public boolean isTrafficSignal() {
		return isTrafficSignal;
	}

	public void setTrafficSignal(boolean isTrafficSignal) {
		this.isTrafficSignal = isTrafficSignal;
	}

	public boolean isSignalRed() {
		return isSignalRed;
	}

	public void setSignalRed(boolean isSignalRed) {
		this.isSignalRed = isSignalRed;
	}

	public void setID(int mID) {
		this.mID = mID;
	}

	public void setAbleToChangePath(boolean isAbleToChangePath) {
		// The overlay is hidden whatever value is passed, including true.
		if (redRectangle != null) {
			redRectangle.setVisible(false);

		}
		this.isAbleToChangePath = isAbleToChangePath;
	}

	public Path getPath(int i) {
		return mPath[i];
	}

	public boolean isTunnel() {
		return isTunnel;
	}

	public void setTunnel(boolean isTunnel) {
		this.isTunnel = isTunnel;
	}

	public void setPath(int i, Path pPath) {
		mPath[i] = pPath;
	}

	public int getSelectedPath() {
		return mSelectedPath;
	}

	public void setSelectedPath(int mSelectedPath) {
		this.mSelectedPath = mSelectedPath;
	}

	public TMXTile getTMXTile() {
		return mTMXTile;
	}

	public boolean isFinishingPoint() {
		return isFinishingPoint;
	}

	public void setFinishingPoint(boolean isFinishingPoint) {
		this.isFinishingPoint = isFinishingPoint;
	}

	void addTunnelWrapper() {
		TGBSprite tunnel = new TGBSprite(getX(), getY(), getTunnelTextureRegion());
		tunnel.setRotation(TGBUtil.getRotationAngle(startingDirection));
		mMain.getScene().getChild(TGBConstants.LAYER_FINISH_START_WRAPER).attachChild(tunnel);
	}

	TextureRegion getTunnelTextureRegion() {
		TextureRegion region;
		// IDs 1 to 4 choose the matching tunnel texture; any other ID, including 0, falls back to
		// mTunnel5.
		switch (mID) {
		case 1:
			region = mMain.getTextureManager().mTunnel1.clone();
			break;
		case 2:
			region = mMain.getTextureManager().mTunnel2.clone();
			break;
		case 3:
			region = mMain.getTextureManager().mTunnel3.clone();
			break;
		case 4:
			region = mMain.getTextureManager().mTunnel4.clone();
			break;

		default:
			region = mMain.getTextureManager().mTunnel5.clone();
			break;
		}
		return region;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (isVisible()) {
			// Two-path tiles toggle the selected path: 0+1 gives 1, and 1+1 gives 2, which %2
			// turns into 0. The frame follows the new index.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && this.getPath(1) != null && !isRotating && isAbleToChangePath()) {
				mSelectedPath++;
				mSelectedPath %= 2;
				this.setCurrentTileIndex(mSelectedPath);
				mMain.getTrainingManager().showTrainingText(mTMXTile.getTileRow(), mTMXTile.getTileColumn());
			}
			// Single-path rotating tiles turn instead of toggling.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && this.getPath(1) == null && isRotating && isAbleToChangePath()) {
				rotateClockWise();
				mMain.getTrainingManager().showTrainingText(mTMXTile.getTileRow(), mTMXTile.getTileColumn());
			}
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && mTrafficSignalSprite !=null) {
				// The signal frame and isSignalRed both flip on every tap, so they stay in step
				// with each other.
				int index=mTrafficSignalSprite.getCurrentTileIndex();
				index++;
				index=index%2;
				isSignalRed=!isSignalRed;
				TGBLog.i("SIGNAL isSignalRed "+isSignalRed);
				mTrafficSignalSprite.setCurrentTileIndex(index);
			}
			
			// Tapping the player's start tile starts the train. The hint may advance if this tile
			// matches it, and then every hint is hidden.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && startingPoint == TGBPaths.StartingTypes.TRAIN_START) {
				mMain.getEntitiesManager().getTrain().startTrainRunning();
				mMain.getTrainingManager().showTrainingText(mTMXTile.getTileRow(), mTMXTile.getTileColumn());
				mMain.getTrainingManager().hideTrainingText();

			}

		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	/**
	 * Only direction 2 maps to 90 degrees; any other value gives 0.
	 */
	public float getFinishRotationAngle(int direction) {
		float f = 0;
		switch (direction) {

		case 2:
			f = 90;
			break;

		default:
			break;
		}
		return f;
	}

	private void rotateClockWise() {
		// The sprite turns gradually over TRACK_ROTATION_TIME, but the path switches at once to
		// the next rotating path id.
		this.registerEntityModifier(new RotationByModifier(TGBConstants.TRACK_ROTATION_TIME, mAngle));
		this.setPath(0, TGBPaths.getPath(TGBPaths.getNextRotatingPathId(this.getPath(0).getId())));
	}

}
