// Stand-in for the settings AndEngine's particle initializers and modifiers hold; no particles are made.
package org.anddev.andengine.entity.particle;

public abstract class ParticleSetting {
	protected final float[] mValues;

	protected ParticleSetting(final float... pValues) {
		this.mValues = pValues;
	}
}
