// Stand-in for AndEngine's ParallaxBackground: holds its layers and the parallax value they would be drawn at.
package org.anddev.andengine.entity.scene.background;

import javax.microedition.khronos.opengles.GL10;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground extends ColorBackground {
	protected final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public static class ParallaxEntity {
		/**
		 * Drops both arguments, unlike AndEngine, which keeps them to draw the shape tiled and
		 * shifted.
		 */
		public ParallaxEntity(final float pParallaxFactor, final Shape pShape) {
		}

		public void onDraw(final GL10 pGL, final float pParallaxValue, final Camera pCamera) {
		}
	}
}
