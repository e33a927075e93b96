// Stand-in for AndEngine's particle RotationInitializer: holds the values it is given; no particles are made.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.ParticleSetting;

public class RotationInitializer extends ParticleSetting {
	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		super(pMinRotation, pMaxRotation);
	}
}
