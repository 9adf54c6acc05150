/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.particle.emitter;

public class CircleParticleEmitter implements IParticleEmitter {
	private float mCenterX;
	private float mCenterY;

	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
