package com.zenlenix.bg.tmt.utils;

import android.util.Log;

/**
 * The game's log, on android.util.Log with the tag "TGB".
 */
public class TGBLog {
	private static final String TAG = "TGB";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(Throwable throwable) {
		Log.e(TAG, "" + throwable.getMessage(), throwable);
	}
}
