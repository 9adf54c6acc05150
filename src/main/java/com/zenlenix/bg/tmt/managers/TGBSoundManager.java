/*
 * Wraps AndEngine sound and music objects loaded from the "mfx/" asset folder, keeping them in
 * fixed-size arrays indexed by the public key constants. Sound calls are gated by a flag read once
 * from the SOUND shared preference. Music calls are gated by a flag set to false in the
 * constructor. initAndLoadSoundsAndMusic has to run before any play, stop, pause or release call.
 * A separate flag tracks the looping train-move sound so its start and stop calls act once each.
 * doOnPause and doOnResume bundle the pause and resume steps for the activity lifecycle.
 */
package com.zenlenix.bg.tmt.managers;

import com.zenlenix.bg.tmt.constants.TGBConstants;
import com.zenlenix.bg.tmt.utils.TGBLog;
import com.zenlenix.bg.tmt.views.TGBMainGameActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;

public class TGBSoundManager {

	private TGBMainGameActivity mMain;
	/**
	 * Sounds are indexed by TRAIN_CRASH and TRAIN_MOVE, music by BG_MUSIC; the array sizes must
	 * match TOTAL_NO_OF_SOUNDS and TOTAL_NO_OF_MUSIC, which the loops below use as bounds.
	 */
	private Sound mSound[] = new Sound[2];
	private Music mMusic[] = new Music[1];
	public static final int BG_MUSIC = 0;
	/**
	 * Sound keys and music keys index separate arrays, so TRAIN_CRASH and BG_MUSIC sharing the
	 * value 0 do not clash.
	 */
	public static final int TRAIN_CRASH = 0;
	public static final int TRAIN_MOVE = 1;
	private static final int TOTAL_NO_OF_MUSIC = 1;
	private static final int TOTAL_NO_OF_SOUNDS = 2;
	private boolean isSoundEnabled;
	private boolean isMusicEnabled;
	private SoundManager mSoundManager;
	private MusicManager mMusicManager;
	/**
	 * True between playTrainWhistleSound and stopTrainWhistleSound, so repeated play calls do not
	 * restart the looping sound and stop only acts after a play.
	 */
	private boolean isTrainWhistleSoundPlaying=false;
	public TGBSoundManager(TGBMainGameActivity pMain) {
		mMain = pMain;
		mSoundManager = mMain.getSoundManager();
		mMusicManager = mMain.getMusicManager();
		isSoundEnabled = mMain.getSharedPrefManager().isOn(TGBConstants.SOUND);
		// Music starts disabled whatever the preferences say; while this is false, playMusic,
		// pauseAllMusic, resumeMusic and stopMusic do nothing.
		isMusicEnabled = false;
		isTrainWhistleSoundPlaying=false;
	}

	public void initAndLoadSoundsAndMusic() {
		// The asset file names below are relative, so the base path must be set before the create
		// calls.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// If the crash sound fails to load, the move sound is skipped too and both slots stay
		// null; later calls on them throw inside their try blocks and are only logged.
		try {
			mSound[TRAIN_CRASH] = SoundFactory.createSoundFromAsset(mSoundManager, mMain, "train_crash.mp3");
			mSound[TRAIN_MOVE] = SoundFactory.createSoundFromAsset(mSoundManager, mMain, "train_move.mp3");
			// Looping keeps the move sound going until stopTrainWhistleSound or stopSound stops
			// it.
			mSound[TRAIN_MOVE].setLooping(true);
		} catch (IOException e) {
			TGBLog.e(e);
		}
		try {
			mMusic[BG_MUSIC] = MusicFactory.createMusicFromAsset(mMusicManager, mMain, "bg_music.wav");
			mMusic[BG_MUSIC].setLooping(true);
		} catch (IOException e) {
			TGBLog.e(e);
		}
	}

	public void playSound(int soundKey) {
		// Keys outside 0..TOTAL_NO_OF_SOUNDS-1 are silently ignored, as are all keys while sound
		// is disabled.
		if (isSoundEnabled && soundKey >= 0 && soundKey < TOTAL_NO_OF_SOUNDS) {
			try {
				mSound[soundKey].play();

			} catch (Exception e) {
				TGBLog.e("Exception occured in playing sound with key = " + soundKey);
			}
		}
	}
	public void playTrainWhistleSound() {
		if (isSoundEnabled && !isTrainWhistleSoundPlaying ) {
			// The flag is set before play, so if play throws it stays true and further whistle
			// calls are skipped until stopTrainWhistleSound runs.
			isTrainWhistleSoundPlaying=true;
			TGBLog.i("playTrainWhistleSound : ");
			try {
				
				mSound[TRAIN_MOVE].play();
				
			} catch (Exception e) {
				TGBLog.i("Exception Sound Played  : "+e.getMessage());
			}
		}
	}

	public void stopTrainWhistleSound() {
		if (isSoundEnabled && isTrainWhistleSoundPlaying ) {
			try {
				isTrainWhistleSoundPlaying=false;
				TGBLog.i("stopTrainWhistleSound : ");
				mSound[TRAIN_MOVE].stop();
				
			} catch (Exception e) {
				TGBLog.i("Exception Sound Stop  : "+e.getMessage());
			}
		}
	}
	public void playMusic(int musicKey) {
		// The isPlaying check keeps a call during playback from restarting the music.
		if (isMusicEnabled && !mMusic[musicKey].isPlaying()) {
			try {
				mMusic[musicKey].play();
				TGBLog.i("playMusic " + musicKey);
			} catch (Exception e) {
				TGBLog.e("Exception occured in playing music with key = " + musicKey);
			}
		}
		
	}	
	/**
	 * Unlike stopTrainWhistleSound, this leaves isTrainWhistleSoundPlaying unchanged, so after
	 * stopSound(TRAIN_MOVE) playTrainWhistleSound stays blocked until stopTrainWhistleSound is
	 * called.
	 */
	public void stopSound(int soundKey) {
		if (isSoundEnabled && soundKey >= 0 && soundKey < TOTAL_NO_OF_SOUNDS) {
			try {
				TGBLog.i("Sound Played  : "+soundKey);
				mSound[soundKey].stop();
				
			} catch (Exception e) {
				TGBLog.i("Exception Sound Played  : "+e.getMessage());
				TGBLog.e("Exception occured in Stoping sound with key = " + soundKey);
			}	
	}	}
	public void pauseAllSounds() {
		if (isSoundEnabled) {

			for (int i = 0; i < TOTAL_NO_OF_SOUNDS; i++) {
				try {
					mSound[i].pause();

				} catch (Exception e) {
					TGBLog.e(e);
				}
			}
		}

	}
	public void pauseAllMusic() {
		if (isMusicEnabled) {

			for (int i = 0; i < TOTAL_NO_OF_MUSIC; i++) {
				try {
					mMusic[i].pause();

				} catch (Exception e) {
					TGBLog.e(e);
				}
			}
		}

	}
	
	public void resumeAllSounds() {
		if (isSoundEnabled) {
			for (int i = 0; i < TOTAL_NO_OF_SOUNDS; i++) {
				try {
					mSound[i].resume();

				} catch (Exception e) {
					TGBLog.e(e);
				}
			}
		}

	}
	public void resumeMusic(int musicKey) {
		if (isMusicEnabled) {
			try {
				TGBLog.i("SOUND " + musicKey);
				mMusic[musicKey].resume();
			} catch (Exception e) {
				TGBLog.e("Exception occured in playing music with key = " + musicKey);
			}
		}
	}
	public void stopMusic(int musicKey) {
		if (isMusicEnabled) {
			try {
				mMusic[musicKey].stop();
			} catch (Exception e) {
				TGBLog.e("Exception occured in playing music with key = " + musicKey);
			}
		}	
	}
	/**
	 * Not gated by the enabled flags, so it runs even when sound or music is off. Each slot is
	 * nulled after release. If stop or release throws, that slot keeps its object and the loop
	 * moves on.
	 */
	public void releaseAllResources() {
		for (int i = 0; i < TOTAL_NO_OF_MUSIC; i++) {
			try {
				mMusic[i].stop();
				mMusic[i].release();
				mMusic[i] = null;
			} catch (Exception e) {
				TGBLog.e(e);
			}
		}
		for (int i = 0; i < TOTAL_NO_OF_SOUNDS; i++) {
			try {
				mSound[i].stop();
				mSound[i].release();
				mSound[i] = null;
			} catch (Exception e) {
				TGBLog.e(e);
			}
		}
	}
	/**
	 * stopTrainWhistleSound comes last and clears the whistle flag, so after resuming, the next
	 * playTrainWhistleSound can start the move sound again.
	 */
	public void doOnPause() {
		pauseAllMusic();
		pauseAllSounds();
		stopTrainWhistleSound();
	}
	public void doOnResume( ) {
			
			 resumeMusic(BG_MUSIC);
				
				resumeAllSounds();
	}

}
