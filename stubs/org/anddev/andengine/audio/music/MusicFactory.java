/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it plays nothing. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Opens the asset, so that a missing one throws, and makes the music for it. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music(sAssetBasePath + pAssetPath);
	}
}
