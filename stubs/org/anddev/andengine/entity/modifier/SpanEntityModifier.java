// Stand-in for AndEngine's from-to modifier base: moves one value from a start to an end over the duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class SpanEntityModifier extends DurationEntityModifier {
	private final float mFromValue;
	private final float mToValue;

	protected SpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, null);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	protected void onApply(final float pPercentage, final Entity pEntity) {
		this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * pPercentage);
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);
}
