/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it plays nothing. */
package org.anddev.andengine.audio;

import android.util.Log;

/**
 * Keeps the play, pause, looping and released state of a sound or a piece of music, and logs each
 * change with its asset, tag "AndEngine", in place of playing it.
 */
public abstract class BaseAudioEntity {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;

	protected BaseAudioEntity(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void play() {
		setPlaying("play", true);
	}

	public void stop() {
		setPlaying("stop", false);
	}

	public void pause() {
		setPlaying("pause", false);
	}

	public void resume() {
		setPlaying("resume", true);
	}

	private void setPlaying(final String pAction, final boolean pPlaying) {
		if (mReleased) {
			throw new IllegalStateException("Already released.");
		}
		mPlaying = pPlaying;
		Log.i("AndEngine", pAction + " " + mAssetPath);
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}
}
