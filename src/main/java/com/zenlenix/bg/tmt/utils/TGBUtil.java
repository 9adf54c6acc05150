/*
 * Provides stateless helpers for sprite animation, direction-to-angle mapping, font loading, inset
 * collision tests between Bogie objects and star colours.
 */
package com.zenlenix.bg.tmt.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.objects.Bogie;

import java.util.Arrays;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class TGBUtil {

	/*
	 * Loops the animation endlessly over the frames startIndex..endIndex,
	 * each frame shown for the given duration.
	 */
	public static void showAnim(AnimatedSprite animSprite, int startIndex,
			int endIndex, long duration) {

		// Uses one duration per frame in the range, whichever way round the indices are given. For
		// example, 2..5 or 5..2 both give 4 entries.
		long frameDurations[] = new long[Math.abs(endIndex - startIndex) + 1];

		Arrays.fill(frameDurations, duration);

		animSprite.animate(frameDurations, startIndex, endIndex, -1);
		
	}

	public static void showAnim1Time(AnimatedSprite animSprite, int startIndex,
			int endIndex, long duration) {

		long frameDurations[] = new long[Math.abs(endIndex - startIndex) + 1];

		Arrays.fill(frameDurations, duration);

		// A loop count of 0 plays the range a single time, compared with -1 for endless looping
		// above.
		animSprite.animate(frameDurations, startIndex, endIndex, 0);

	}
	
	public static void showAnim(AnimatedSprite animSprite, int startIndex,
			int endIndex, long duration, final int loopTime,
			AnimatedSprite.IAnimationListener listener) {

		long frameDurations[] = new long[Math.abs(endIndex - startIndex) + 1];

		Arrays.fill(frameDurations, duration);

		// Subtracts one from loopTime, so loopTime 1 passes 0, the same single play as
		// showAnim1Time. The listener receives the engine's animation callbacks.
		animSprite.animate(frameDurations, startIndex, endIndex, loopTime - 1,
				listener);

	}

	/*
	 * Whether the sprite's current frame lies within the given range
	 */
	public static boolean isAnimAlreadyRunning(AnimatedSprite animSprite,
			int startIndex, int endIndex) {
		return (animSprite.getCurrentTileIndex() >= startIndex && animSprite
				.getCurrentTileIndex() <= endIndex);
	}
	
	/**
	 * Maps 1 to 90, 2 to -90 and 3 to 180. Any other value, including 0, gives 0.
	 */
	public static float getRotationAngle(int direction) {
		float rotation = 0;

		switch (direction) {
		
		case 1:
			rotation = 90;
			break;
		case 2:
			rotation = -90;
			break;
		case 3:
			rotation = 180;
			break;
		default:
			break;
		}

		return rotation;
	}

	public static Typeface getTypeFace(Context mContext) {

		// Returns null if the font asset under fonts/ cannot be loaded, so callers receive null
		// rather than an exception.
		Typeface myFace = null;
		try {
			myFace = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/" + TGBConstants.FONT_NAME);
		} catch (Exception e) {
		}

		return myFace;
	}
	
	public static boolean rectCollide(Bogie rectp, Bogie rectq) {
		// Shrinks both boxes by 16 px on each side horizontally and 5 px vertically before
		// testing. For example, a 64x20 Bogie at (0,0) is treated as x 16..48, y 5..15.
		float x_factr = 16;
		float y_factr = 5;
		
		float xp = rectp.getX() + x_factr;
		float yp = rectp.getY() + y_factr;
		float wp = rectp.getWidth() - 2 * x_factr;
		float hp = rectp.getHeight() - 2 * y_factr;

		float xq = rectq.getX() + x_factr;
		float yq = rectq.getY() + y_factr;
		float wq = rectq.getWidth() - 2 * x_factr;
		float hq = rectq.getHeight() - 2 * y_factr;

		double xpmin = xp;
		double xpmax = xpmin + wp;
		double ypmin = yp;
		double ypmax = ypmin + hp;
		double xqmin = xq;
		double xqmax = xqmin + wq;
		double yqmin = yq;
		double yqmax = yqmin + hq;
		// This is the standard separating-axis test for axis-aligned boxes. The comparisons are
		// strict, so boxes that merely touch an edge count as colliding.
		return !(((xpmin > xqmax) || (xqmin > xpmax)) || ((ypmin > yqmax) || (yqmin > ypmax)));
	}
	
	public static int getColor(int starIndex){
		// Only starIndex 1 gives TEXT_ON_COLOR. Every other value, including 2, gives
		// TEXT_OFF_COLOR.
		int c = Color.parseColor(TGBConstants.TEXT_OFF_COLOR);
		switch (starIndex) {
		
		case 1:
			c = Color.parseColor(TGBConstants.TEXT_ON_COLOR);
			break;
		case 2:
			c = Color.parseColor(TGBConstants.TEXT_OFF_COLOR);
			break;	
		default:
			c = Color.parseColor(TGBConstants.TEXT_OFF_COLOR);
			break;
		}
		
		return c;
		
	}
}
