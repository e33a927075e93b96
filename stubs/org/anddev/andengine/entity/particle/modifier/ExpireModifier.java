// Stand-in for AndEngine's particle ExpireModifier: holds the values it is given; no particles are made.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.ParticleSetting;

public class ExpireModifier extends ParticleSetting {
	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
		super(pMinLifeTime, pMaxLifeTime);
	}
}
