/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.particle.initializer;

/** Keeps a particle initializer's or modifier's settings; no particles are simulated. */
public abstract class BaseParticleSetting implements IParticleInitializer {
	private final float[] mValues;

	protected BaseParticleSetting(final float... pValues) {
		mValues = pValues;
	}

	public float[] getValues() {
		return mValues;
	}
}
