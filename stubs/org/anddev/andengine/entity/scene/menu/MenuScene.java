// Stand-in for AndEngine's MenuScene: a column of items; a tap released on an item clicks it.
package org.anddev.andengine.entity.scene.menu;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		super(1);
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.getFirstChild().attachChild(pMenuItem);
	}

	/**
	 * Empty in this stub, unlike AndEngine, where false stops the menu drawing its own background
	 * so the scene below shows.
	 */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Lays the items out one under another, the column centred in the camera. */
	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem item : this.mMenuItems) {
			height += ((Shape) item).getHeight();
		}
		float y = (this.mCamera.getHeight() - height) / 2;
		for (final IMenuItem item : this.mMenuItems) {
			final Shape shape = (Shape) item;
			shape.setPosition((this.mCamera.getWidth() - shape.getWidth()) / 2, y);
			y += shape.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && this.mOnMenuItemClickListener != null) {
			final float x = this.mScaleCenterX + (pSceneTouchEvent.getX() - this.mScaleCenterX) / this.mScaleX;
			final float y = this.mScaleCenterY + (pSceneTouchEvent.getY() - this.mScaleCenterY) / this.mScaleY;
			for (final IMenuItem item : this.mMenuItems) {
				final Shape shape = (Shape) item;
				final float localX = x - shape.getX();
				final float localY = y - shape.getY();
				if (localX >= 0 && localX < shape.getWidth() && localY >= 0 && localY < shape.getHeight()) {
					// Items are never selected or unselected here, unlike AndEngine, which selects
					// them on down and unselects after a click.
					return this.mOnMenuItemClickListener.onMenuItemClicked(this, item, localX, localY);
				}
			}
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}
}
