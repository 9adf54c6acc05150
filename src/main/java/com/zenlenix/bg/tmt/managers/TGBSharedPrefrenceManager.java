/*
 * Stores scores, unlock counts and on/off switches under caller-given keys in one private
 * SharedPreferences file, opening it by name on every call and committing each write at once.
 */
package com.zenlenix.bg.tmt.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class TGBSharedPrefrenceManager {

	private Context mContext;
	/**
	 * This is static, so the constructor's reassignment to the application's package name applies
	 * to every instance, and all of them share one preferences file.
	 */
	private static String PREFS_NAME = "TGB";
	private final String SOUND_KEY = "SOUND";

	public TGBSharedPrefrenceManager(Context pContext) {
		mContext = pContext;
		PREFS_NAME = mContext.getApplicationContext().getPackageName();
	}

	public int getTotalScore(String key) {
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// A key that was never written reads as 0.
		return settings.getInt(key, 0);
	}

	public void setTotalScore(int score, String key) {
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, score);
		// commit writes synchronously before the method returns.
		editor.commit();
	}

	public int getTotalUnLocked(String key) {
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// An unset key defaults to 1 rather than 0.
		return settings.getInt(key, 1);
	}

	public void setTotalUnLocked(int no, String key) {

		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, no);
		editor.commit();
	}

	public boolean isOn(String key) {
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Switches read as on until they are set.
		return settings.getBoolean(key, true);
	}

	public void setOn(String key, Boolean isSoundOn) {
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, isSoundOn);
		// Commit the edits!
		editor.commit();
	}
}
