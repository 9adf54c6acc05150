package com.zenlenix.bg.tmt.managers;

import android.app.Activity;

/**
 * All layout assumes a fixed 800x480 camera. Positions given as percentages convert to pixels
 * against it.
 */
public class TGBScreenManager {

	public static final float ZOOM_IN_LIMIT = 1.25f;
	public static final float ZOOM_OUT_LIMIT = 0.25f;
	public static final float DEFAULT_ZOOM = 1f;
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_MIN_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	public static int CENTER_X = 400;
	public static int CENTER_Y = 240;

	/**
	 * This function is called to initialize the screen constants
	 * 
	 * @param pActivity
	 */
	public static void initializeScreenConstants(Activity pActivity) {
		try {
			// Recomputes the centre as (400, 240) from the constants. pActivity is not read.
			CENTER_X = CAMERA_WIDTH / 2;
			CENTER_Y = CAMERA_HEIGHT / 2;
		} catch (Exception e) {
		}

	}

	/**
	 * This function is to return camera's X cordinates according to percentage
	 * 
	 * @param xPC
	 * @return
	 */
	public static float getCameraX(float xPC) {
		// For example, 50 gives 800 * 50 / 100 = 400.
		return ((CAMERA_WIDTH * xPC) / 100f);
	}

	/**
	 * This function is to return camera's Y cordinates according to percentage
	 * 
	 * @param yPC
	 * @return
	 */
	public static float getCameraY(float yPC) {
		return ((CAMERA_HEIGHT * yPC) / 100f);
	}
}
