/*
 * Provides static wrappers for FlurryAgent session start, session end and event logging. Each one
 * catches and discards any Exception, so a call never throws an Exception back to its caller.
 */
package com.zenlenix.bg.tmt.utils;

import android.content.Context;

import com.flurry.android.FlurryAgent;

public class TGBFlurryInteg {

	public static void startFlurrySession(Context context) {
		try {
			FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
		} catch (Exception e) {
		}
	}

	public static void terminateFlurrySession(Context context) {
		try {
			FlurryAgent.onEndSession(context);
		} catch (Exception e) {
		}
	}

	public static void logEvent(String event) {
		try {
			FlurryAgent.onEvent(event);
		} catch (Exception e) {
		}

	}
}
