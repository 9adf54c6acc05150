/*
 * Drives the main menu activity under Robolectric through its screens: the menu, the options, the
 * episodes and the levels. Each test starts from the fresh activity that startMenu builds, clicks
 * buttons, and checks visibility, labels, colours, drawable resource ids, stored preferences,
 * started intents and toasts. Timed behaviour such as the smoke animation is advanced by idling
 * the main looper for set durations. Some tests write unlock counts through
 * TGBSharedPrefrenceManager, then pause and resume the controller, and expect the screens to show
 * the new counts.
 */
package com.zenlenix.bg.tmt.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.ads.AdView;
import com.zenlenix.bg.tmt.R;
import com.zenlenix.bg.tmt.managers.TGBSharedPrefrenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TGBMainMenuTest {

	private ActivityController<TGBMainMenu> controller;
	private TGBMainMenu menu;

	@Before
	public void startMenu() {
		// setup() takes the activity through create, start and resume, so its views are laid out.
		// The controller is kept so tests can later pause, resume or destroy this same activity.
		controller = Robolectric.buildActivity(TGBMainMenu.class).setup();
		menu = controller.get();
	}

	/**
	 * The cast assumes the id belongs to a Button and throws ClassCastException otherwise.
	 */
	private Button button(int id) {
		return (Button) menu.findViewById(id);
	}

	/**
	 * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
	 */
	private boolean shown(int id) {
		return menu.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Compares animation frames by the resource id the current drawable was created from, not by
	 * its pixels.
	 */
	private int smokeFrame() {
		return shadowOf(((ImageView) menu.findViewById(R.id.iv_smoke)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void menuShowsItsButtonsInTheGameFontWithSmokeAndABanner() {
		assertTrue(shown(R.id.lin_main_menu));
		assertFalse(shown(R.id.lin_options) || shown(R.id.sv_episodes) || shown(R.id.sv_levels));
		assertEquals("PLAY GAME", button(R.id.btn_play_game).getText().toString());
		assertEquals("RATE US", button(R.id.btn_rate_us).getText().toString());
		// The font is identified only by the suffix of the asset file it was loaded from.
		assertTrue(shadowOf(button(R.id.btn_options).getTypeface()).getFontDescription().getFamilyName().endsWith("animeace2_reg.ttf"));

		// Each frame is checked and then held for 400 ms. Smoke1 shows at 0 ms, smoke2 at 400 ms,
		// and smoke_transparent at 1600 ms.
		int[] frames = { R.drawable.smoke1, R.drawable.smoke2, R.drawable.smoke3, R.drawable.smoke4, R.drawable.smoke_transparent };
		for (int frame : frames) {
			assertEquals(frame, smokeFrame());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		}
		// At 2000 ms the transparent frame, shown since 1600 ms, still holds. After 200 ms more
		// the cycle is back at smoke1, so that frame lasts longer than 400 ms but at most 600 ms.
		assertEquals(R.drawable.smoke_transparent, smokeFrame());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(R.drawable.smoke1, smokeFrame());

		ViewGroup ad = (ViewGroup) menu.findViewById(R.id.ad);
		// In the AdView stub isReady is true once loadAd has been called, so this checks that the
		// menu requested an ad.
		assertTrue(((AdView) ad.getChildAt(0)).isReady());
	}

	@Test
	public void optionsToggleTheirLabelsAndKeepThemAfterARestart() {
		button(R.id.btn_options).performClick();
		assertTrue(shown(R.id.lin_options));
		int[] ids = { R.id.btn_sound, R.id.btn_music, R.id.btn_vibration };
		String[] words = { "SOUND", "MUSIC", "VIBRATION" };
		// These are preference keys, not labels; vibration is stored under "VIBRATE", not
		// "VIBRATION".
		String[] keys = { "SOUND", "MUSIC", "VIBRATE" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(words[i] + " ON", button(ids[i]).getText().toString());
			button(ids[i]).performClick();
			assertEquals(words[i] + " OFF", button(ids[i]).getText().toString());
			assertEquals(Color.parseColor("#787878"), button(ids[i]).getCurrentTextColor());
			// A new manager is built for each check, so this reads the stored value rather than
			// the button's state.
			assertFalse(new TGBSharedPrefrenceManager(menu).isOn(keys[i]));
		}

		// Replaces menu with a second activity that shares the same preferences, so button() now
		// reads the new screen. The controller still holds the first activity.
		menu = Robolectric.buildActivity(TGBMainMenu.class).setup().get();
		for (int i = 0; i < ids.length; i++) {
			assertEquals(words[i] + " OFF", button(ids[i]).getText().toString());
			button(ids[i]).performClick();
			assertEquals(words[i] + " ON", button(ids[i]).getText().toString());
			assertEquals(Color.BLACK, button(ids[i]).getCurrentTextColor());
		}
	}

	@Test
	public void onlyUnlockedEpisodesOpenAndTheLastIsComingSoon() {
		button(R.id.btn_play_game).performClick();
		assertTrue(shown(R.id.sv_episodes));
		assertTrue(button(R.id.btn_episode_1).isEnabled());
		assertEquals("Episode 1", button(R.id.btn_episode_1).getText().toString());
		assertFalse(button(R.id.btn_episode_2).isEnabled());
		assertEquals("", button(R.id.btn_episode_2).getText().toString());

		// The unlock count is written behind the menu's back; pause and resume alone are expected
		// to refresh the episode buttons, with no rebuild.
		new TGBSharedPrefrenceManager(menu).setTotalUnLocked(4, "EPISODES");
		controller.pause().resume();
		assertTrue(button(R.id.btn_episode_4).isEnabled());
		button(R.id.btn_episode_4).performClick();
		// The expected text includes the trailing space, so it must match exactly. The last
		// episode shows this toast and leaves the episode list on screen.
		assertEquals("Coming Soon.. ", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(R.id.sv_episodes));
	}

	@Test
	public void levelsAboveTheUnlockedOneAreLockedAndAnOpenOneStartsTheGame() {
		new TGBSharedPrefrenceManager(menu).setTotalUnLocked(2, "EPISODES");
		// "LEVELS2" holds the level unlock count for episode 2. With 3 unlocked, level 3 opens and
		// level 4 shows the lock background with no text.
		new TGBSharedPrefrenceManager(menu).setTotalUnLocked(3, "LEVELS2");
		controller.pause().resume();
		button(R.id.btn_play_game).performClick();
		button(R.id.btn_episode_2).performClick();
		assertTrue(shown(R.id.sv_levels));
		Button third = button(R.id.btn_lvl_3);
		Button fourth = button(R.id.btn_lvl_4);
		assertTrue(third.isEnabled());
		assertEquals("3", third.getText().toString());
		assertEquals(R.drawable.bg_level, shadowOf(third.getBackground()).getCreatedFromResId());
		assertFalse(fourth.isEnabled());
		assertEquals("", fourth.getText().toString());
		assertEquals(R.drawable.bg_lock, shadowOf(fourth.getBackground()).getCreatedFromResId());

		third.performClick();
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(TGBMainGameActivity.class.getName(), game.getComponent().getClassName());
		// The extra key is spelled "EPIDOSE_NO" and must match the key the game activity reads.
		assertEquals(2, game.getIntExtra("EPIDOSE_NO", 0));
		assertEquals(3, game.getIntExtra("LEVEL_NO", 0));
	}

	@Test
	public void backStepsFromLevelsToEpisodesToTheMenuAndThenCloses() {
		button(R.id.btn_play_game).performClick();
		button(R.id.btn_episode_1).performClick();
		button(R.id.btn_back).performClick();
		assertTrue(shown(R.id.sv_episodes));
		// The hardware back key is expected to step back one screen, the same as btn_back.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shown(R.id.lin_main_menu));
		button(R.id.btn_options).performClick();
		button(R.id.btn_back).performClick();
		assertTrue(shown(R.id.lin_main_menu));
		assertFalse(menu.isFinishing());
		button(R.id.btn_back).performClick();
		assertTrue(menu.isFinishing());
		// After destroy, the smoke frame must not change for 1000 ms, which is longer than the
		// 2000 ms cycle's 400 ms frame step, so the animation has stopped.
		controller.pause().stop().destroy();
		int frame = smokeFrame();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(frame, smokeFrame());
	}

	@Test
	public void rateUsOpensTheMarketAndMoreGamesToastsWhereNothingHandlesIt() {
		button(R.id.btn_rate_us).performClick();
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.zenlenix.bg.tmt", market.getDataString());

		// From here Robolectric throws ActivityNotFoundException for an intent that no activity
		// resolves. The menu is expected to catch it and show this toast.
		shadowOf(menu.getApplication()).checkActivities(true);
		button(R.id.btn_more_games).performClick();
		assertEquals("This functionality in not supported in your device", ShadowToast.getTextOfLatestToast());
	}
}
