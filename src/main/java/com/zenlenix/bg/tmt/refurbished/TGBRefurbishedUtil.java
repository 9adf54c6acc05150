package com.zenlenix.bg.tmt.refurbished;

import android.view.View;
import android.view.ViewGroup;

public class TGBRefurbishedUtil {

	/**
	 * Drops the callbacks of the background drawables in the view tree, so that they no longer
	 * hold the screen and it can be collected.
	 */
	public static void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
