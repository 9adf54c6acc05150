/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.opengl.buffer;

/** Bookkeeping only: whether the buffer is still loaded. */
public class BufferObject {
	private boolean mLoaded = true;

	void setLoaded(final boolean pLoaded) {
		mLoaded = pLoaded;
	}
}
