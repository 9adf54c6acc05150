/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it plays nothing. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
