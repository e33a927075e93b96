/*
 * Draws a health meter in the right half of the top of the screen. It is a dark frame rectangle
 * with a red fill rectangle inset 3 pixels inside it, and setHealth shrinks the fill's width in
 * proportion to a 0–100 value.
 */
package com.talvovex.spacewar.hud;

import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;

public class HealthBarHud {
	public Rectangle bound;
	public Rectangle health_bar;
	private float max_health_width;

	public HealthBarHud(int screenWidth) {
		bound = new Rectangle(screenWidth / 2 + 5, 5, screenWidth / 2 - 10, 18 * GameActivity.SCALE);
		bound.setColor(0.1f, 0.1f, 0.1f);
		max_health_width = bound.getWidth() - 6;

		health_bar = new Rectangle(bound.getX() + 3, bound.getY() + 2, max_health_width, bound.getHeight() - 4);
		health_bar.setColor(1f, 0f, 0f);
	}

	public void setHealth(int health) {
		// Width is linear in health. On a 480-pixel screen the frame is 230 wide and the full fill
		// is 224, so health 50 gives a fill 112 wide.
		health_bar.setWidth(health * max_health_width / 100);
	}

	public void addToScene(Scene scene) {
		scene.getLastChild().attachChild(bound);
		scene.getLastChild().attachChild(health_bar);
	}

	public void inivisble() {
		bound.setVisible(false);
		health_bar.setVisible(false);
	}
}
