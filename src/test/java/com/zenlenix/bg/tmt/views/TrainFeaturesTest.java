/*
 * Plays levels under Robolectric to check train features: passenger trains, derailing, signals,
 * tunnels, mountain slowdown and self-collision. Each test builds a Game for an episode and level
 * and calls play with comma-separated pairs. It advances time in seconds with Game.run and then
 * reads bogies, tracks, the level manager and dialogs. Crash checks combine the level manager's
 * flags with a burning particle system found in the scene.
 */
package com.zenlenix.bg.tmt.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.objects.Bogie;
import com.zenlenix.bg.tmt.objects.Train;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrainFeaturesTest {

	/**
	 * Fire counts as burning only while a particle system in the training-text layer is still
	 * spawning; a finished one does not count.
	 */
	private static boolean fireBurns(Game game) {
		IEntity layer = game.main.getScene().getChild(TGBConstants.LAYER_TRAINING_TEXT);
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChild(i) instanceof ParticleSystem && ((ParticleSystem) layer.getChild(i)).isParticlesSpawnEnabled()) {
				return true;
			}
		}
		return false;
	}

	private static void assertCrashedWithFire(Game game) {
		assertTrue(game.main.getLevelManager().isLevelRejected());
		assertTrue(game.main.getLevelManager().isTrainCollided());
		assertTrue(fireBurns(game));
	}

	@Test
	public void passengerTrainRunsByItselfAndCrashingIntoItFailsWithFire() {
		Game game = new Game(1, 7);
		Bogie passenger = game.main.getEntitiesManager().getPiratesTrains().get(0).getBoggies()[0];
		float x = passenger.getX();
		Game.run(1.5);
		// The passenger bogie moves within 1.5 s with no input from the player.
		assertTrue(passenger.getX() != x);
		game.play("1,3", "1,0");
		game.runUntilOver(20);
		assertCrashedWithFire(game);
		// 3.1 s after the crash, the pause/fail dialog is expected to be the latest dialog shown.
		Game.run(3.1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof TGBPauseLevelFailDialog);
	}

	@Test
	public void passengerTrainRunningOffTheTrackCrashesAlone() {
		Game game = new Game(2, 3);
		Bogie passenger = game.main.getEntitiesManager().getPiratesTrains().get(0).getBoggies()[0];
		Game.run(5);
		// After 5 s the passenger bogie is turned 30 degrees (±0.5) from 90, yet the level is not
		// rejected, so running off the track alone does not fail it.
		assertEquals(30f, Math.abs(passenger.getRotation() - 90), 0.5f);
		assertFalse(game.main.getLevelManager().isLevelRejected());
		game.play("3,2", "3,4", "3,4", "5,5", "5,7");
		game.runUntilOver(40);
		assertTrue(game.main.getLevelManager().isLevelComplete());
	}

	@Test
	public void redSignalStopsTheTrainThenTurnsGreenAndLetsItGo() {
		Game game = new Game(1, 9);
		game.tapTile(1, 6);
		assertTrue(game.track(1, 6).isSignalRed());
		assertEquals(1, game.track(1, 6).getTrafficSignalSprite().getCurrentTileIndex());
		game.play("0,3", "1,4", "2,4", "2,4", "1,0");
		Bogie head = game.bogies()[0];
		// Polls in steps of 0.1 s until the head bogie reports that a signal stopped it.
		while (!head.isStoppedBySignal) {
			Game.run(0.1);
		}
		Game.run(1);
		float x = head.getX(), y = head.getY();
		Game.run(1);
		// Exact float equality: the head did not move at all between the two samples.
		assertTrue(x == head.getX() && y == head.getY());
		assertTrue(game.track(1, 6).isSignalRed());
		// The signal turns green between 2 and 2.6 s after the stop was seen, and the train moves
		// again.
		Game.run(0.6);
		assertFalse(game.track(1, 6).isSignalRed());
		assertEquals(0, game.track(1, 6).getTrafficSignalSprite().getCurrentTileIndex());
		assertTrue(x != head.getX() || y != head.getY());
		game.runUntilOver(30);
		assertTrue(game.main.getLevelManager().isLevelComplete());
	}

	@Test
	public void trainVanishesIntoATunnelAndComesOutOfItsTwin() {
		Game game = new Game(1, 8);
		game.play("2,1", "4,4", "0,1");
		Bogie head = game.bogies()[0];
		while (!head.isInTunnel()) {
			Game.run(0.1);
		}
		Game.run(1);
		assertFalse(head.isVisible());
		while (head.isInTunnel()) {
			Game.run(0.1);
		}
		assertTrue(head.isVisible());
		// The train leaves the twin tunnel at row 4, column 6, with direction 2.
		assertEquals(4, head.getTRow());
		assertEquals(6, head.getTColumn());
		assertEquals(2, head.getDirection());
		game.runUntilOver(30);
		assertTrue(game.main.getLevelManager().isLevelComplete());
	}

	@Test
	public void mountainTrackSlowsTheTrainUntilItsTailHasPassed() {
		Game game = new Game(1, 6);
		game.play("2,3", "4,5", "2,0");
		Train train = game.main.getEntitiesManager().getTrain();
		while (!train.isOnMountain) {
			Game.run(0.1);
		}
		// While the train is on the mountain, the head bogie runs at 0.02. Once the flag clears,
		// the last bogie runs at 0.01.
		assertEquals(0.02f, train.getBoggies()[0].getTrainSpeed(), 0f);
		while (train.isOnMountain) {
			Game.run(0.1);
		}
		assertEquals(0.01f, train.getBoggies()[2].getTrainSpeed(), 0f);
		game.runUntilOver(30);
		assertTrue(game.main.getLevelManager().isLevelComplete());
	}

	@Test
	public void trainRunningIntoItsOwnTailFailsWithFire() {
		Game game = new Game(2, 5);
		// The train has six bogies, enough for its head to reach its own tail.
		assertEquals(6, game.bogies().length);
		game.play("2,0");
		game.runUntilOver(20);
		assertCrashedWithFire(game);
	}
}
