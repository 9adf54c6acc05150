/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it plays nothing. */
package org.anddev.andengine.audio;

import android.util.Log;

/**
 * Keeps the play, pause and released state of a sound or a piece of music, and logs each
 * change with its asset, tag "AndEngine", in place of playing it.
 */
public abstract class BaseAudioEntity {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mReleased;

	protected BaseAudioEntity(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		// A sound here plays until it is stopped, looping or not.
	}

	public void play() {
		setPlaying("play", true);
	}

	public void stop() {
		setPlaying("stop", false);
	}

	/** Pauses only a sound that plays; resume plays again only a sound that pause paused. */
	public void pause() {
		if (mPlaying) {
			setPlaying("pause", false);
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			setPlaying("resume", true);
		}
	}

	private void setPlaying(final String pAction, final boolean pPlaying) {
		if (mReleased) {
			throw new IllegalStateException("Already released.");
		}
		mPlaying = pPlaying;
		mPaused = false;
		Log.i("AndEngine", pAction + " " + mAssetPath);
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}
}
