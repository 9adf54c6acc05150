/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it plays nothing. */
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	Music(final String pAssetPath) {
		super(pAssetPath);
	}
}
