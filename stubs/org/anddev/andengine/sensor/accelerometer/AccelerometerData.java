// Stand-in for AndEngine's AccelerometerData: one accelerometer reading.
package org.anddev.andengine.sensor.accelerometer;

/**
 * AndEngine's version also has getZ.
 */
public class AccelerometerData {
	private final float[] mValues;

	public AccelerometerData(final float[] pValues) {
		this.mValues = pValues;
	}

	public float getX() {
		return this.mValues[0];
	}

	public float getY() {
		return this.mValues[1];
	}
}
