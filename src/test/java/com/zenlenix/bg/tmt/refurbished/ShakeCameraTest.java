/*
 * An 800x480 camera at 0,0 has its centre at 400,240. A 1-second shake of intensity 5 is stepped
 * 100 times by 0.008 s, which is 0.8 s in all; each step must stay within 5 of the centre.
 */
package com.zenlenix.bg.tmt.refurbished;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShakeCameraTest {

	@Test
	public void shakeJittersWithinTheIntensityThenReturns() {
		Util.ShakeCamera camera = new Util.ShakeCamera(0, 0, 800, 480);
		camera.shake(1, 5);
		boolean moved = false;
		for (int step = 0; step < 100; step++) {
			camera.onUpdate(0.008f);
			assertTrue(Math.abs(camera.getCenterX() - 400) <= 5 && Math.abs(camera.getCenterY() - 240) <= 5);
			moved |= camera.getCenterX() != 400;
		}
		assertTrue(moved);
		// This brings the elapsed time to 1.1 s, past the duration, so the centre snaps back.
		// getMinX of 0 shows the bounds returned too.
		camera.onUpdate(0.3f);
		assertEquals(400f, camera.getCenterX(), 0f);
		assertEquals(240f, camera.getCenterY(), 0f);
		assertEquals(0f, camera.getMinX(), 0f);
	}
}
