/*
 * Reads solutions.txt from the test resources. Each line is an episode, a level, then "row,col"
 * taps. Each level is started, played, and run for up to 60 s; it must complete without being
 * rejected and show the complete dialog. The activity is then destroyed before the next line.
 */
package com.zenlenix.bg.tmt.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelFilesTest {

	/** Every level file loads with one player train and is completed by its solution. */
	@Test
	public void everyLevelLoadsAndItsSolutionReachesTheFinish() throws Exception {
		BufferedReader solutions = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("/solutions.txt")));
		int levels = 0;
		for (String line = solutions.readLine(); line != null; line = solutions.readLine()) {
			String[] words = line.split(" ");
			// A label such as "1.7", used in assertion messages.
			String level = words[0] + "." + words[1];
			Game game = new Game(Integer.parseInt(words[0]), Integer.parseInt(words[1]));
			assertNotNull(level, game.main.getEntitiesManager().getTrain());
			game.play(Arrays.copyOfRange(words, 2, words.length));
			game.runUntilOver(60);
			assertTrue(level, game.main.getLevelManager().isLevelComplete());
			assertFalse(level, game.main.getLevelManager().isLevelRejected());
			// The complete dialog appears after a delay; 1.1 s gives it time to show.
			Game.run(1.1);
			assertTrue(level, ShadowDialog.getLatestDialog() instanceof TGBLevelComplete
					&& ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().dismiss();
			game.controller.pause().stop().destroy();
			levels++;
		}
		// One solution line for each of the 36 levels.
		assertEquals(36, levels);
	}
}
