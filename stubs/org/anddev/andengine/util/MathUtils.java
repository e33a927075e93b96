// Stand-in for AndEngine's MathUtils: the two helpers the game uses.
package org.anddev.andengine.util;

public class MathUtils {
	public static float random(final float pMin, final float pMax) {
		return pMin + (float) Math.random() * (pMax - pMin);
	}

	public static float distance(final float pX1, final float pY1, final float pX2, final float pY2) {
		return (float) Math.hypot(pX2 - pX1, pY2 - pY1);
	}
}
