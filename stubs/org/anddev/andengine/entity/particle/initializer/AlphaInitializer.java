// Stand-in for AndEngine's particle AlphaInitializer: holds the values it is given; no particles are made.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.ParticleSetting;

public class AlphaInitializer extends ParticleSetting {
	public AlphaInitializer(final float pAlpha) {
		super(pAlpha);
	}
}
