// Stand-in for AndEngine's EaseSineInOut: slow at both ends, fast in the middle.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineInOut {
	private static EaseSineInOut INSTANCE;

	public static EaseSineInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineInOut();
		}
		return INSTANCE;
	}

	/** Maps the part of the time gone (0 to 1) to the part of the way gone (0 to 1). */
	public float getPercentage(final float pPercentage) {
		return (float) (-0.5 * (Math.cos(Math.PI * pPercentage) - 1));
	}
}
