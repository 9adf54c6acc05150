/* Stand-in for the AndEngine GLES1 API (not served by any registry): only what this game calls; it draws nothing. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Keeps its emitter, initializers and spawn flag; no particles are simulated. */
public class ParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private boolean mParticlesSpawnEnabled = true;

	public ParticleSystem(final IParticleEmitter pParticleEmitter, final float pMinRate, final float pMaxRate, final int pMaxParticles, final TextureRegion pTextureRegion) {
		mParticleEmitter = pParticleEmitter;
	}

	public IParticleEmitter getParticleEmitter() {
		return mParticleEmitter;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public boolean removeParticleInitializer(final IParticleInitializer pParticleInitializer) {
		return mParticleInitializers.remove(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		// Modifiers change particles, which are not simulated here.
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		// Only drawing uses the blend function.
	}

	public boolean isParticlesSpawnEnabled() {
		return mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
