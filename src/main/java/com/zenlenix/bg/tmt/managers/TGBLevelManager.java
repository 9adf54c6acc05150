package com.zenlenix.bg.tmt.managers;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.objects.Bogie;
import com.zenlenix.bg.tmt.objects.LandTile;
import com.zenlenix.bg.tmt.objects.LevelDTO;
import com.zenlenix.bg.tmt.objects.Track;
import com.zenlenix.bg.tmt.refurbished.Util;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;
import com.zenlenix.bg.tmt.views.TGBPauseLevelFailDialog;

import java.io.IOException;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * <code>TGBLevelManager</code> manages loading the levels for this activity.
 * 
 */

public class TGBLevelManager {

	/**
	 * Represents a LandTile in 6x8 dimension
	 */
	public LandTile[][] mLandTiles;
	/**
	 * Theme of the level.
	 */
	private int mTheme;

	/**
	 * Boolean to represent whether this level is completed or not
	 */
	private boolean isLevelCompleted = false;

	/**
	 * Boolean to represent whether this level is failed or not
	 */
	private boolean isLevelFailed = false;
	/**
	 * Boolean to represent whether the pirate train crashed or not
	 */
	private boolean isPirateTrainCrash = false;
	/**
	 * Boolean to represent whether any 2 train collided or not
	 */
	private boolean trainCollided = false;

	/**
	 * Boolean to represent whether dialog will show or not
	 */
	public boolean showFail_Or_Complete_Dialog = true;

	/**
	 * This the main activity of this level
	 */
	private TGBMainGameActivity mMain;

	public boolean isTrainCollided() {
		return trainCollided;
	}

	public void setTrainCollided(boolean trainCollided) {
		this.trainCollided = trainCollided;
	}

	public boolean isLevelComplete() {
		return isLevelCompleted;
	}

	public void setLevelComplete(boolean pIsLevelComplete) {
		this.isLevelCompleted = pIsLevelComplete;
	}

	public boolean isLevelRejected() {
		return isLevelFailed;
	}

	public void setLevelRejected(boolean pIsLevelRejected) {
		this.isLevelFailed = pIsLevelRejected;
	}

	public int getTheme() {
		return mTheme;
	}

	public void setTheme(int mTheme) {
		this.mTheme = mTheme;
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param pMain
	 *            Assigns the activity to this activity so this object can get
	 *            access to all the functions and methods of the base class.
	 * @throws Exception
	 * @throws IOException
	 */
	public TGBLevelManager(TGBMainGameActivity pMain) throws IOException,
			Exception {
		mMain = pMain;
	}

	/**
	 * Initialize the level
	 * 
	 * @throws IOException
	 * @throws Exception
	 */
	public void init() throws IOException, Exception {
		// All outcome flags are cleared so a reloaded level does not keep the previous result.
		isLevelCompleted = false;
		isLevelFailed = false;
		isPirateTrainCrash = false;
		trainCollided = false;

		TGBLandFactory landFactory = new TGBLandFactory(mMain);
		LevelDTO levelDTO = landFactory.readLevelFromFile(mMain,
				mMain.getEpisodeNo(), mMain.getLevelNo());
		// This needs a level file whose first cell is not empty, because readLevelFromFile returns
		// null otherwise.
		mLandTiles = levelDTO.getLandTiles();
		mTheme = levelDTO.getThemeType();
		attachLandTilesToScene();
	}

	/**
	 * Attach the LandTiles to the scene
	 */
	public void attachLandTilesToScene() {
		// Land tiles go on scene child 2. The board layer sits on child 1, attached by
		// TGBBoardManager.
		for (int r = 0; r < TGBConstants.BOARD_ROWS; r++) {
			for (int c = 0; c < TGBConstants.BOARD_COLS; c++) {
				if (mLandTiles[r][c] != null) {
					mMain.getScene().getChild(TGBConstants.LAYER_LAND_TILES)
							.attachChild(mLandTiles[r][c]);
				}
			}
		}
	}

	/**
	 * This function will be called to check if a level is completed or not. If
	 * all trains have passed final tile level is completed
	 * 
	 */
	public boolean checkLevelComplete() {
		// Returns false when there is no train. Returns true only when every bogie is in its
		// finish state, so a train with no bogies counts as complete.
		if (mMain.getEntitiesManager().getTrain() != null) {
			for (int i = 0; i < mMain.getEntitiesManager().getTrain()
					.getBoggies().length; i++) {
				if (!mMain.getEntitiesManager().getTrain().getBoggies()[i]
						.isInFinishState()) {
					return false;
				}
			}

			return true;
		}
		return false;

	}

	/**
	 * This function will be called when the level is failed.
	 * 
	 * @param pIsPirateTrain
	 */
	public void levelFail(boolean pIsPirateTrain) {
		// The isLevelFailed guard makes the fail sequence run once per level. A pirate-train crash
		// never fails the level; it only crashes the pirates.
		if (isLevelFailed == false && pIsPirateTrain == false) {
			mMain.getSoundManagerCE().playSound(TGBSoundManager.TRAIN_CRASH);
			((Util.ShakeCamera) mMain.getCamera()).shake(1, 5);
			isLevelFailed = true;
			// The start listener fires at once, so the crash animation begins immediately. The
			// dialog follows when the 3-second delay finishes.
			mMain.getScene().registerEntityModifier(
					new DelayModifier(TGBConstants.LEVEL_FAIL_WAIT_TIME, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							for (int i = 0; i < mMain.getEntitiesManager()
									.getTrain().getBoggies().length; i++) {
								// Even-indexed bogies turn +30 degrees and odd ones -30, so
								// neighbouring bogies twist apart.
								if (i % 2 == 0) {
									crashTrain(mMain.getEntitiesManager()
											.getTrain().getBoggies()[i], TGBConstants.TRAIN_CRASH_ANGLE);
								} else {
									crashTrain(mMain.getEntitiesManager()
											.getTrain().getBoggies()[i], -TGBConstants.TRAIN_CRASH_ANGLE);
								}
							}
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// Modifier listeners run on the engine's update thread, but the dialog
							// must be created on the Android UI thread.
							mMain.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// show level failed dialog
									mMain.getSoundManagerCE().stopSound(TGBSoundManager.TRAIN_CRASH);
									mMain.getSoundManagerCE().doOnPause();
									// The dialog is shown only while the activity's own flag is
									// set.
									if (mMain.showFail_Or_Complete_Dialog) {
										TGBLog.i("TGBPauseLevelFailDialog"
												+ mMain.showFail_Or_Complete_Dialog);
										TGBPauseLevelFailDialog dialog = new TGBPauseLevelFailDialog(
												mMain, false);
										dialog.show();
									}

								}
							});
						}

					}));

		}
		if (pIsPirateTrain) {
			crashPirateTrain();
		}

	}

	/**
	 * This function will be called when the Pirate crashes
	 **/
	public void crashPirateTrain() {
		// Runs once until init clears the flag. It then crashes every bogie of every pirate train,
		// alternating +30 and -30 degrees.
		if (isPirateTrainCrash == false) {
			isPirateTrainCrash = true;
			for (int j = 0; j < mMain.getEntitiesManager().getPiratesTrains()
					.size(); j++) {
				for (int k = 0; k < mMain.getEntitiesManager()
						.getPiratesTrains().get(j).getBoggies().length; k++) {
					if (k % 2 == 0) {
						crashTrain(mMain.getEntitiesManager().getPiratesTrains()
								.get(j).getBoggies()[k], TGBConstants.TRAIN_CRASH_ANGLE);
					} else {
						crashTrain(mMain.getEntitiesManager().getPiratesTrains()
								.get(j).getBoggies()[k], -TGBConstants.TRAIN_CRASH_ANGLE);
					}
				}
			}
		}
	}

	/**
	 * To show a crash jump
	 * 
	 * @param pBogie
	 * @param angle
	 */
	private void crashTrain(final Bogie pBogie, int angle) {

		// Collided trains rotate and change colour; otherwise the bogie is
		// pushed one tile along its direction while rotating
		if (trainCollided) {
			// Collided trains rotate over 2 seconds while their colour fades over 3 seconds. Red
			// goes from 1 to 0.52, green from 1 to 0.12 and blue from 1 to 0.14.
			pBogie.registerEntityModifier(new ParallelEntityModifier(
					new RotationModifier(2f, pBogie.getRotation(),
							pBogie.getRotation() + angle,
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// Only the bogie with ID 0 moves the smoke emitter. The
									// emitter is centred on its local point (36, 26), shifted 5
									// pixels left and up, at both the start and the end of the
									// animation.
									if (pBogie.getID() == 0) {

										float[] coordinate = pBogie
												.convertLocalToSceneCoordinates(
														36, 26);
										((CircleParticleEmitter) mMain
												.getEntitiesManager()
												.getSmokeParticleSystem(
														pBogie.isPirateTrain())
												.getParticleEmitter())
												.setCenter(coordinate[0] - 5,
														coordinate[1] - 5);
									}
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									if (pBogie.getID() == 0) {

										float[] coordinate = pBogie
												.convertLocalToSceneCoordinates(
														36, 26);

										((CircleParticleEmitter) mMain
												.getEntitiesManager()
												.getSmokeParticleSystem(
														pBogie.isPirateTrain())
												.getParticleEmitter())
												.setCenter(coordinate[0] - 5,
														coordinate[1] - 5);
									}
								}

							}),
					new SequenceEntityModifier(new ColorModifier(3, 1f, 0.52f,
							1f, 0.12f, 1f, 0.14f))));
		} else {

			// The bogie slides 74 pixels over 1 second while rotating. Directions 1 and 2 move it
			// along x, and 3 and 4 along y. Any other direction gives no movement, only rotation.
			pBogie.registerEntityModifier(new ParallelEntityModifier(
					new MoveModifier(1f, pBogie.getX(), pBogie.getX() + TGBConstants.TILE_WIDTH
							* getXSign(pBogie.getDirection()), pBogie.getY(),
							pBogie.getY() + TGBConstants.TILE_WIDTH
									* getYSign(pBogie.getDirection()),
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									if (pBogie.getID() == 0) {

										float[] coordinate = pBogie
												.convertLocalToSceneCoordinates(
														36, 26);
										((CircleParticleEmitter) mMain
												.getEntitiesManager()
												.getSmokeParticleSystem(
														pBogie.isPirateTrain())
												.getParticleEmitter())
												.setCenter(coordinate[0] - 5,
														coordinate[1] - 5);
									}
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									if (pBogie.getID() == 0) {

										float[] coordinate = pBogie
												.convertLocalToSceneCoordinates(
														36, 26);
										((CircleParticleEmitter) mMain
												.getEntitiesManager()
												.getSmokeParticleSystem(
														pBogie.isPirateTrain())
												.getParticleEmitter())
												.setCenter(coordinate[0] - 5,
														coordinate[1] - 5);
									}
								}

							}),
					new RotationModifier(1f, pBogie.getRotation(), pBogie
							.getRotation() + angle)));
		}
	}

	/**
	 * Return the trains's movement along x-axis according to direction
	 * 
	 * @param direction
	 * @return
	 */
	public static float getXSign(int direction) {
		// Direction 1 gives +1 and direction 2 gives -1. Every other direction gives 0.
		float val = 0;
		switch (direction) {
		case 1:
			val = 1;
			break;
		case 2:
			val = -1;
			break;
		}
		return val;

	}

	/**
	 * Return the train's movement along y-axis according to direction
	 * 
	 * @param direction
	 * @return
	 */
	public static float getYSign(int direction) {
		// Direction 3 gives +1 and direction 4 gives -1. Every other direction gives 0.
		float val = 0;
		switch (direction) {
		case 3:
			val = 1;
			break;
		case 4:
			val = -1;
			break;
		}
		return val;
	}

	/**
	 * This function resets the level
	 */
	public void reset() {

		// Requires init to have run, since mLandTiles is read without a null check. Track tiles
		// are removed from the scene's touch areas, and every cell is cleared.
		for (int r = 0; r < TGBConstants.BOARD_ROWS; r++) {
			for (int c = 0; c < TGBConstants.BOARD_COLS; c++) {
				if (mLandTiles[r][c] != null
						&& mLandTiles[r][c] instanceof Track) {
					mMain.getScene().unregisterTouchArea(mLandTiles[r][c]);
				}
				mLandTiles[r][c] = null;
			}
		}

	}
}
