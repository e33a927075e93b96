// Stand-in for AndEngine's particle AlphaModifier: holds the values it is given; no particles are made.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.ParticleSetting;

public class AlphaModifier extends ParticleSetting {
	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
		super(pFromAlpha, pToAlpha, pFromTime, pToTime);
	}
}
