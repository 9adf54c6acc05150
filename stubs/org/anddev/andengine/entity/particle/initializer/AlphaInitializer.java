/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.particle.initializer;

public class AlphaInitializer extends BaseParticleSetting {
	public AlphaInitializer(final float pAlpha) {
		super(pAlpha);
	}
}
