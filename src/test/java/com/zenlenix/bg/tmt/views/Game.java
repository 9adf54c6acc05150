package com.zenlenix.bg.tmt.views;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.bg.tmt.R;
import com.zenlenix.bg.tmt.objects.Bogie;
import com.zenlenix.bg.tmt.objects.Track;

import java.time.Duration;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the game screen as a player does: started from the menu's intent, tapped, timed. */
final class Game {
	static final float[] MENU = { 50, 30 };
	static final float[] REPLAY = { 45, 135 };
	static final float[] PLAY = { 140, 135 };
	static final float[] HOW_TO_SOLVE = { 120, 260 };

	final ActivityController<TGBMainGameActivity> controller;
	final TGBMainGameActivity main;

	Game(int episode, int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TGBMainGameActivity.class)
				.putExtra("EPIDOSE_NO", episode).putExtra("LEVEL_NO", level);
		controller = Robolectric.buildActivity(TGBMainGameActivity.class, intent).setup();
		main = controller.get();
	}

	static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** Touches the surface view at a point of the 800x480 scene. */
	void tap(float[] scenePoint) {
		View view = main.findViewById(R.id.rsv_game);
		float x = scenePoint[0] * view.getWidth() / 800f;
		float y = scenePoint[1] * view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	void tapTile(int row, int column) {
		TMXLayer layer = main.getBoardManager().getTMXLayer();
		TMXTile tile = layer.getTMXTile(column, row);
		tap(new float[] { tile.getTileX() + layer.getX() + 37, tile.getTileY() + layer.getY() + 37 });
	}

	/** Taps "r,c" tiles in order; the last one of a solution is the start tile. */
	void play(String... taps) {
		for (String tap : taps) {
			String[] cell = tap.split(",");
			tapTile(Integer.parseInt(cell[0]), Integer.parseInt(cell[1]));
		}
	}

	/** Runs the clock until the level is complete or failed, at most the given seconds. */
	void runUntilOver(double maxSeconds) {
		for (double t = 0; t < maxSeconds && !main.getLevelManager().isLevelComplete()
				&& !main.getLevelManager().isLevelRejected(); t += 0.1) {
			run(0.1);
		}
	}

	Track track(int row, int column) {
		return (Track) main.getLevelManager().mLandTiles[row][column];
	}

	Bogie[] bogies() {
		return main.getEntitiesManager().getTrain().getBoggies();
	}
}
