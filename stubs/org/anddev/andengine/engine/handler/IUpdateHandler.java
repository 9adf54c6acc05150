/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
