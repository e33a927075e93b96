/*
 * Draws one shape repeated down the screen, shifted vertically by the parallax value times the
 * factor, so the tiles scroll and cover the camera height. Push and pop keep the translations
 * local to this draw.
 */
package com.talvovex.spacewar.background;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;

public class VerticalParallaxEntity extends ParallaxBackground.ParallaxEntity {
	// ===========================================================
	// Fields
	// ===========================================================

	protected float mParallaxFactor;
	protected Shape mShape;

	// ===========================================================
	// Constructors
	// ===========================================================

	public VerticalParallaxEntity(final float pParallaxFactor, final Shape pShape) {
		super(pParallaxFactor, pShape);
		this.mParallaxFactor = pParallaxFactor;
		this.mShape = pShape;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onDraw(final GL10 pGL, final float pParallaxValue, final Camera pCamera) {
		pGL.glPushMatrix();
		{
			final float cameraHeight = pCamera.getHeight();
			// Each tile is placed one unit less than its scaled height from the last, so
			// neighbouring copies overlap by one unit.
			final float shapeHeight = this.mShape.getHeightScaled() - 1;
			float baseOffset = (pParallaxValue * this.mParallaxFactor) % shapeHeight;

			// This moves the first tile to start at or above the top. For example, with
			// shapeHeight 799 and a product of 1000, 1000 % 799 = 201, and 201 - 799 = -598. Tiles
			// are then drawn at -598 and 201, and the loop stops once the running height reaches
			// 1000, which is at least a camera height of 800.
			while (baseOffset > 0) {
				baseOffset -= shapeHeight;
			}

			float currentMaxY = baseOffset;

			pGL.glTranslatef(0, baseOffset, 0);

			do {
				this.mShape.onDraw(pGL, pCamera);

				pGL.glTranslatef(0, shapeHeight, 0);

				currentMaxY += shapeHeight;
			} while (currentMaxY < cameraHeight);
		}
		pGL.glPopMatrix();
	}
}
