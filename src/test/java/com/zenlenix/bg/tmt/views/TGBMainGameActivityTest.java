/*
 * Drives TGBMainGameActivity through the Game helper: levels load from their files, tiles are
 * tapped, the clock runs, and the tests inspect dialogs, stored preferences and logs. Preferences
 * are written through TGBSharedPrefrenceManager on the application, so values set before a Game is
 * built are the ones the level reads. Sounds are checked by their "AndEngine" log lines and
 * analytics by their "FlurryAgent" log lines.
 */
package com.zenlenix.bg.tmt.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdView;
import com.zenlenix.bg.tmt.R;
import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.constants.TGBPaths.PathIDs;
import com.zenlenix.bg.tmt.managers.TGBSharedPrefrenceManager;
import com.zenlenix.bg.tmt.managers.TGBSoundManager;
import com.zenlenix.bg.tmt.objects.Bogie;
import com.zenlenix.bg.tmt.objects.Hurdle;
import com.zenlenix.bg.tmt.refurbished.TGBText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TGBMainGameActivityTest {

	/**
	 * A new manager on the application context each time. It reads back what the activity stored,
	 * such as "LEVELS1" (levels unlocked in episode 1) and "SCORE11" (best score of episode 1,
	 * level 1).
	 */
	private static TGBSharedPrefrenceManager prefs() {
		return new TGBSharedPrefrenceManager(RuntimeEnvironment.getApplication());
	}

	/**
	 * Collects the message text of every log item with the tag, for checks such as "play
	 * mfx/train_move.mp3".
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Returns null both when no dialog was made and when the latest one was dismissed, so a test
	 * can assert that nothing shows.
	 */
	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Child counts per layer index. The replay test compares them with a freshly loaded level.
	 */
	private static int[] layerSizes(TGBMainGameActivity main) {
		int[] sizes = new int[TGBConstants.NO_OF_LAYERS];
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = main.getScene().getChild(i).getChildCount();
		}
		return sizes;
	}

	@Test
	public void levelFileBuildsTheBoardWithItsTilesMarkersButtonsAndFirstText() {
		Game game = new Game(1, 7);
		assertTrue(game.main.getLevelManager().mLandTiles[2][5] instanceof Hurdle);
		assertNull(game.main.getLevelManager().mLandTiles[0][0]);
		// Tiles are 74 px wide and the board starts at x 193, so column 2 lies at 193 + 148 = 341.
		assertEquals(193 + 2 * 74, game.track(3, 2).getX(), 0.01f);
		assertEquals(PathIDs.P_C_LB, game.track(3, 2).getPath(1).getId());
		assertEquals(1, game.track(3, 2).getSelectedPath());
		// The tile's frame index follows its selected path.
		assertEquals(1, game.track(3, 2).getCurrentTileIndex());
		assertTrue(game.track(1, 3).isTunnel() && game.track(3, 0).isTunnel());
		assertTrue(game.track(5, 3).isTrafficSignal());
		assertTrue(game.track(5, 6).isFinishingPoint());
		assertEquals(3, game.bogies().length);
		assertEquals(1, game.main.getEntitiesManager().getPiratesTrains().size());
		// Six layer widths equal 8*6*74, so the layer is 592 px wide: 8 columns of 74 px.
		assertEquals(8 * 6 * 74, game.main.getBoardManager().getTMXLayer().getWidth() * 6, 0f);
		// Five screen sprites, plus one that this level's tracks add.
		assertEquals(5 + 1, game.main.getScene().getChild(TGBConstants.LAYER_SCREE_ENTITIES).getChildCount());
		TGBText first = game.main.getTrainingManager().mTrainingText.get(0);
		assertEquals(TGBConstants.TXT_PIRATE_TRAIN, first.getText());
		assertTrue(first.isVisible());
		assertEquals(1, game.main.getTrainingManager().mTrainingText.size());
	}

	/**
	 * The first two taps toggle the switch tile between paths 1 and 0. A rotating tile gets the
	 * next path, P_S_LR, and turns 90 degrees within 0.6 s. After the train has started and run 6
	 * s, a tap on the switch no longer changes it.
	 */
	@Test
	public void tappingSwitchesAndTurnsTilesUntilTheTrainReachesThem() {
		Game game = new Game(1, 6);
		game.tapTile(2, 3);
		assertEquals(1, game.track(2, 3).getSelectedPath());
		assertEquals(1, game.track(2, 3).getCurrentTileIndex());
		game.tapTile(2, 3);
		assertEquals(0, game.track(2, 3).getSelectedPath());

		game.tapTile(4, 5);
		assertEquals(PathIDs.P_S_LR, game.track(4, 5).getPath(0).getId());
		Game.run(0.6);
		assertEquals(90f, game.track(4, 5).getRotation(), 0.01f);

		game.play("2,3", "2,0");
		Game.run(6);
		game.tapTile(2, 3);
		assertEquals(1, game.track(2, 3).getSelectedPath());
	}

	/**
	 * The head bogie moves at once, while the second stays hidden at its start for about 1 s.
	 * Smoke spawns and the move sound is logged.
	 */
	@Test
	public void startedTrainLeavesBogieByBogieWithSmokeAndSound() {
		Game game = new Game(1, 1);
		game.play("4,3", "1,0");
		Bogie[] bogies = game.bogies();
		float startY = bogies[1].getY();
		Game.run(0.5);
		assertTrue(bogies[0].isVisible() && bogies[0].getY() > startY);
		assertFalse(bogies[1].isVisible());
		assertEquals(startY, bogies[1].getY(), 0f);
		assertTrue(game.main.getEntitiesManager().getSmokeParticleSystem(false).isParticlesSpawnEnabled());
		assertTrue(logs("AndEngine").contains("play mfx/train_move.mp3"));
		Game.run(1);
		assertTrue(bogies[1].isVisible() && bogies[1].getY() > startY);
	}

	/**
	 * The score is 5000 - time/5*400, cast to int. For example, 10 s gives 5000 - 800 = 4200. The
	 * dialog shows between 0.9 s and 1.1 s after completion. On the first finish the best score
	 * equals the score. Next loads level 2 and restarts the timer.
	 */
	@Test
	public void reachingTheFinishShowsTheScoreUnlocksTheNextLevelAndNextLoadsIt() {
		Game game = new Game(1, 1);
		game.play("4,3", "1,0");
		game.runUntilOver(30);
		assertTrue(game.main.getLevelManager().isLevelComplete());
		assertEquals(2, prefs().getTotalUnLocked("LEVELS1"));
		float time = game.main.getTime();
		Game.run(0.9);
		assertNull(shownDialog());
		Game.run(0.2);
		Dialog complete = shownDialog();
		assertTrue(complete instanceof TGBLevelComplete);
		int score = (int) (5000 - time / 5 * 400);
		assertEquals("" + Math.round(time), text(complete, R.id.txt_Time));
		assertEquals("" + score, text(complete, R.id.txt_Score));
		assertEquals("" + score, text(complete, R.id.txt_bestScore));
		assertEquals(score, prefs().getTotalScore("SCORE11"));

		complete.findViewById(R.id.btn_Next).performClick();
		assertFalse(complete.isShowing());
		assertEquals(2, game.main.getLevelNo());
		assertEquals(PathIDs.P_C_LB, game.track(1, 2).getPath(1).getId());
		assertEquals(0f, game.main.getTime(), 0.1f);
	}

	/**
	 * The timer counts from the load, not from the train's start, so 70 idle seconds give 5000 -
	 * 70/5*400 = -600, shown as "0". The best score stays 4000. Five levels stay unlocked, because
	 * only finishing the newest unlocked level unlocks the next one. Try Again reloads level 1
	 * with the train stopped and tile 4,3 back to P_S_TB.
	 */
	@Test
	public void slowFinishScoresZeroKeepsTheBestScoreAndTheUnlockedCountAndTryAgainReloads() {
		prefs().setTotalScore(4000, "SCORE11");
		prefs().setTotalUnLocked(5, "LEVELS1");
		Game game = new Game(1, 1);
		Game.run(70);
		game.play("4,3", "1,0");
		game.runUntilOver(30);
		Game.run(1.1);
		Dialog complete = shownDialog();
		assertEquals("0", text(complete, R.id.txt_Score));
		assertEquals("4000", text(complete, R.id.txt_bestScore));
		assertEquals(4000, prefs().getTotalScore("SCORE11"));
		assertEquals(5, prefs().getTotalUnLocked("LEVELS1"));

		complete.findViewById(R.id.btn_TryAgain).performClick();
		assertFalse(complete.isShowing());
		assertEquals(1, game.main.getLevelNo());
		assertFalse(game.main.getEntitiesManager().getTrain().isTrainStarted);
		assertEquals(PathIDs.P_S_TB, game.track(4, 3).getPath(0).getId());
	}

	/**
	 * Level 12 is the last of episode 1. Next unlocks episode 2, shows a toast and finishes the
	 * activity.
	 */
	@Test
	public void nextAfterTheLastLevelUnlocksTheNextEpisodeAndGoesBackToTheMenu() {
		prefs().setTotalUnLocked(12, "LEVELS1");
		Game game = new Game(1, 12);
		game.play("1,3", "4,3", "0,0");
		game.runUntilOver(40);
		Game.run(1.1);
		shownDialog().findViewById(R.id.btn_Next).performClick();
		assertEquals(2, prefs().getTotalUnLocked("EPISODES"));
		assertEquals("You have cleared all levels of Episode 1", ShadowToast.getTextOfLatestToast());
		assertTrue(game.main.isFinishing());
	}

	/**
	 * Two taps on 4,3 turn its path away, so the train runs off the board. The level is rejected,
	 * the crash sound is logged and the camera shakes, then returns to 400 by about 1.2 s. The
	 * head bogie ends turned 30 degrees off a right angle. The fail dialog comes only after a
	 * further 2 s. It hides Resume, and its Skip unlocks and loads level 2.
	 */
	@Test
	public void runningOffTheTrackCrashesShakesAndOffersTheFailDialogWhoseSkipUnlocks() {
		Game game = new Game(1, 1);
		game.play("4,3", "4,3", "1,0");
		game.runUntilOver(30);
		assertTrue(game.main.getLevelManager().isLevelRejected());
		assertTrue(logs("AndEngine").contains("play mfx/train_crash.mp3"));
		Game.run(0.1);
		assertTrue(game.main.getCamera().getCenterX() != 400 || game.main.getCamera().getCenterY() != 240);
		Game.run(1.1);
		assertEquals(400f, game.main.getCamera().getCenterX(), 0f);
		assertEquals(30f, game.bogies()[0].getRotation() % 90, 0.5f);
		assertNull(shownDialog());

		Game.run(2);
		Dialog fail = shownDialog();
		assertTrue(fail instanceof TGBPauseLevelFailDialog);
		assertEquals(View.GONE, fail.findViewById(R.id.rlt_resume).getVisibility());
		fail.findViewById(R.id.btn_skip_level).performClick();
		assertEquals(2, prefs().getTotalUnLocked("LEVELS1"));
		assertEquals(2, game.main.getLevelNo());
		assertFalse(game.main.getLevelManager().isLevelRejected());
	}

	/**
	 * Level 12 of episode 2 fails with only the start tapped. Skipping it unlocks episode 3 and
	 * closes the game screen.
	 */
	@Test
	public void skippingTheLastLevelUnlocksTheNextEpisode() {
		prefs().setTotalUnLocked(2, "EPISODES");
		Game game = new Game(2, 12);
		game.play("5,7");
		game.runUntilOver(30);
		Game.run(3.1);
		shownDialog().findViewById(R.id.btn_skip_level).performClick();
		assertEquals(3, prefs().getTotalUnLocked("EPISODES"));
		assertTrue(game.main.isFinishing());
	}

	/**
	 * The menu sprite shows the pause dialog with Resume visible and stops the move sound.
	 * windowFocusChanged(false) mirrors the dialog taking focus. For 1 s the head bogie and the
	 * timer stay frozen. Resume with focus regained goes on without resuming the crash sound, and
	 * the train moves again.
	 */
	@Test
	public void menuSpritePausesTheSoundsAndResumeGoesOn() {
		Game game = new Game(1, 1);
		game.play("1,0");
		Game.run(0.5);
		game.tap(Game.MENU);
		game.controller.windowFocusChanged(false);
		Dialog pause = shownDialog();
		assertTrue(pause instanceof TGBPauseLevelFailDialog);
		assertEquals(View.VISIBLE, pause.findViewById(R.id.rlt_resume).getVisibility());
		assertTrue(logs("AndEngine").contains("stop mfx/train_move.mp3"));
		float headY = game.bogies()[0].getY();
		float time = game.main.getTime();
		Game.run(1);
		assertEquals(headY, game.bogies()[0].getY(), 0f);
		assertEquals(time, game.main.getTime(), 0f);

		ShadowLog.clear();
		pause.findViewById(R.id.btn_resume).performClick();
		game.controller.windowFocusChanged(true);
		assertFalse(pause.isShowing());
		assertFalse(logs("AndEngine").contains("resume mfx/train_crash.mp3"));
		Game.run(0.5);
		assertTrue(game.bogies()[0].getY() != headY);
	}

	/**
	 * A sound started by key alone is also paused and resumed by the pause dialog.
	 */
	@Test
	public void pauseDialogPausesAndResumesASoundPlayedByKey() {
		Game game = new Game(1, 1);
		game.main.getSoundManagerCE().playSound(TGBSoundManager.TRAIN_MOVE);
		game.tap(Game.MENU);
		assertTrue(logs("AndEngine").contains("pause mfx/train_move.mp3"));
		shownDialog().findViewById(R.id.btn_resume).performClick();
		assertTrue(logs("AndEngine").contains("resume mfx/train_move.mp3"));
	}

	/**
	 * Replay after a failure clears the dialog flag and the pending delays, so no dialog appears
	 * in the next 4 s. The timer restarts at the replay, reaching about 4 s. The layer sizes match
	 * a fresh load, and the solution still completes the level.
	 */
	@Test
	public void replayReloadsTheLevelAndNothingOfTheFailedOneStays() {
		Game game = new Game(1, 1);
		int[] fresh = layerSizes(game.main);
		game.play("4,3", "4,3", "1,0");
		game.runUntilOver(30);
		assertTrue(game.main.getLevelManager().isLevelRejected());
		game.tap(Game.REPLAY);
		Game.run(4);
		assertNull(shownDialog());
		assertFalse(game.main.getLevelManager().isLevelRejected());
		assertFalse(game.main.getEntitiesManager().getTrain().isTrainStarted);
		assertEquals(PathIDs.P_S_TB, game.track(4, 3).getPath(0).getId());
		assertEquals(0f, game.track(4, 3).getRotation(), 0f);
		assertEquals(4f, game.main.getTime(), 0.1f);
		assertEquals(Arrays.toString(fresh), Arrays.toString(layerSizes(game.main)));

		game.play("4,3", "1,0");
		game.runUntilOver(30);
		assertTrue(game.main.getLevelManager().isLevelComplete());
	}

	/**
	 * On level 3, after 1 s, PLAY sets the last bogie's speed to 0.01 and swaps the visibility of
	 * screen sprites 2 and 3. Later taps alternate the speed between 0.02 and 0.01 and swap the
	 * sprites back each time.
	 */
	@Test
	public void playSpriteTogglesTheSpeedOnceTheWholeTrainIsOut() {
		Game game = new Game(1, 3);
		game.play("2,0", "2,7", "0,0");
		Game.run(1);
		IEntity buttons = game.main.getScene().getChild(TGBConstants.LAYER_SCREE_ENTITIES);
		game.tap(Game.PLAY);
		assertEquals(0.01f, game.bogies()[2].getTrainSpeed(), 0f);
		assertFalse(buttons.getChild(2).isVisible());
		assertTrue(buttons.getChild(3).isVisible());
		Game.run(2.5);
		game.tap(Game.PLAY);
		assertEquals(0.02f, game.bogies()[2].getTrainSpeed(), 0f);
		assertTrue(buttons.getChild(2).isVisible());
		assertFalse(buttons.getChild(3).isVisible());
		game.tap(Game.PLAY);
		assertEquals(0.01f, game.bogies()[0].getTrainSpeed(), 0f);
		assertTrue(buttons.getChild(3).isVisible());
	}

	/**
	 * The expected toast text ends with a space.
	 */
	@Test
	public void howToSolveSaysComingSoon() {
		Game game = new Game(1, 1);
		game.tap(Game.HOW_TO_SOLVE);
		assertEquals("Coming Soon.. ", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * SOUND is switched off before the level loads, so neither the train nor the crash logs any
	 * "play" line.
	 */
	@Test
	public void withSoundOffNoCrashOrTrainSoundPlays() {
		prefs().setOn(TGBConstants.SOUND, false);
		Game game = new Game(1, 1);
		game.play("4,3", "4,3", "1,0");
		game.runUntilOver(30);
		Game.run(3.1);
		assertTrue(game.main.getLevelManager().isLevelRejected());
		for (String message : logs("AndEngine")) {
			assertFalse(message, message.startsWith("play"));
		}
	}

	/**
	 * On level 12 the second text starts hidden. Tapping 1,3 shows it within 3 s and hides the
	 * first. Tapping the start tile 0,0 hides it again.
	 */
	@Test
	public void tutorialTextsShowInTurnAsTheirTilesAreTappedAndHideWhenTheTrainStarts() {
		Game game = new Game(1, 12);
		List<TGBText> texts = game.main.getTrainingManager().mTrainingText;
		assertEquals(TGBConstants.TXT_SIGNALS, texts.get(1).getText());
		assertFalse(texts.get(1).isVisible());
		game.tapTile(1, 3);
		Game.run(3);
		assertFalse(texts.get(0).isVisible());
		assertTrue(texts.get(1).isVisible());
		game.tapTile(0, 0);
		Game.run(3);
		assertFalse(texts.get(1).isVisible());
	}

	/**
	 * Level 1 logs the Flurry session and its events, loads the banner and keeps close-ad hidden.
	 * Destroying the activity logs the end event and session. After Next to level 4, close-ad
	 * shows; clicking it hides the banner, and a replay then copies the banner's GONE to the
	 * button.
	 */
	@Test
	public void analyticsAndBannersGoToTheStandInsAndCloseAdHidesOnTheNamedLevels() {
		Game game = new Game(1, 1);
		assertTrue(logs("FlurryAgent").contains("onStartSession TGBMainGameActivity"));
		assertTrue(logs("FlurryAgent").contains("onEvent Start Game"));
		ViewGroup ad = (ViewGroup) game.main.findViewById(R.id.ad);
		assertTrue(((AdView) ad.getChildAt(0)).isReady());
		assertEquals(View.GONE, game.main.closeAd.getVisibility());
		game.controller.pause().stop().destroy();
		assertTrue(logs("FlurryAgent").contains("onEvent End Game"));
		assertTrue(logs("FlurryAgent").contains("onEndSession TGBMainGameActivity"));

		Game other = new Game(1, 3);
		other.play("2,0", "2,7", "0,0");
		other.runUntilOver(40);
		Game.run(1.1);
		shownDialog().findViewById(R.id.btn_Next).performClick();
		assertEquals(4, other.main.getLevelNo());
		assertEquals(View.VISIBLE, other.main.closeAd.getVisibility());
		other.main.closeAd.performClick();
		assertEquals(View.GONE, other.main.findViewById(R.id.ad).getVisibility());
		other.tap(Game.REPLAY);
		Game.run(4);
		assertEquals(View.GONE, other.main.closeAd.getVisibility());
	}
}
