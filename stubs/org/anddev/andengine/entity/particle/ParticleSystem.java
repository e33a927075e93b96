// Stand-in for AndEngine's ParticleSystem: holds its emitter and settings; no particles are made (nothing draws them).
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final TextureRegion mTextureRegion;
	private final ArrayList<ParticleSetting> mParticleInitializers = new ArrayList<ParticleSetting>();
	private final ArrayList<ParticleSetting> mParticleModifiers = new ArrayList<ParticleSetting>();

	/**
	 * The rates and particle limit are ignored and no particles are spawned, unlike AndEngine,
	 * which emits them.
	 */
	public ParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		this.mParticleEmitter = pParticleEmitter;
		this.mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(final ParticleSetting pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final ParticleSetting pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	/**
	 * Empty, unlike AndEngine, which sets GL blending.
	 */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}
}
