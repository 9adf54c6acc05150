/*
 * Starts SplashActivity under Robolectric and advances the main looper to check the scale, the
 * rotation and the handover to TGBMainMenu around the 3-second mark.
 */
package com.zenlenix.bg.tmt.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenlenix.bg.tmt.refurbished.TGBSplashScene;

import java.time.Duration;

import org.anddev.andengine.entity.sprite.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashScalesAndTurnsForThreeSecondsThenOpensTheMainMenu() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Sprite image = ((TGBSplashScene) splash.getEngine().getScene()).loadingScreenSprite;
		// The image starts almost at zero scale and at the full 800 camera width.
		assertTrue(image.getScale() < 0.05f);
		assertEquals(800f, image.getWidth(), 0f);

		// At 2.9 s the timer has not fired, so no activity has started yet, while the rotation is
		// already past 300 degrees.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(image.getRotation() > 300f);

		// Another 0.2 s passes 3 s. The timer has fired: the menu intent exists, the scale has
		// reached 1, and the splash is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TGBMainMenu.class.getName(), next.getComponent().getClassName());
		assertEquals(1f, image.getScale(), 0f);
		assertTrue(splash.isFinishing());
	}
}
