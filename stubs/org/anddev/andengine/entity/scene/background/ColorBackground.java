// Stand-in for AndEngine's ColorBackground: a plain colour behind the scene.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	protected final float mRed;
	protected final float mGreen;
	protected final float mBlue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
