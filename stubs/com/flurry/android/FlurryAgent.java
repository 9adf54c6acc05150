/* Stand-in for the Flurry analytics SDK (an analytics service, not rebuilt): it logs each call on android.util.Log; no server. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(final Context pContext, final String pApiKey) {
		Log.i(TAG, "onStartSession " + pContext.getClass().getSimpleName());
	}

	public static void onEndSession(final Context pContext) {
		Log.i(TAG, "onEndSession " + pContext.getClass().getSimpleName());
	}

	public static void onEvent(final String pEventId) {
		Log.i(TAG, "onEvent " + pEventId);
	}
}
