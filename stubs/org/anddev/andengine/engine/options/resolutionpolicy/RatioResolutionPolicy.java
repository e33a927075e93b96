// Stand-in for AndEngine's RatioResolutionPolicy: nothing is rendered, so it only takes the size.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * Both ratios are ignored, unlike AndEngine, which sizes the view to them.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
