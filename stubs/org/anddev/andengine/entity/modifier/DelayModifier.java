// Stand-in for AndEngine's DelayModifier: changes nothing, only takes its time.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pModifierListener) {
		super(pDuration, pModifierListener);
	}

	@Override
	protected void onApply(final float pPercentage, final Entity pEntity) {
	}
}
