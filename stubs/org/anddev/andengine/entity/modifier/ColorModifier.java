// Stand-in for AndEngine's ColorModifier: moves an entity's colour from one to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ColorModifier extends DurationEntityModifier {
	private final float[] mColors;

	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen,
			final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pDuration, null);
		this.mColors = new float[] { pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue };
	}

	@Override
	protected void onApply(final float pPercentage, final Entity pEntity) {
		final float[] c = this.mColors;
		pEntity.setColor(c[0] + (c[1] - c[0]) * pPercentage, c[2] + (c[3] - c[2]) * pPercentage,
				c[4] + (c[5] - c[4]) * pPercentage);
	}
}
