/*
 * The player's ship tracks health, armor and two kinds of protection, fires bullets from the
 * shared pool on a timer, and is kept inside the camera each frame. hit costs health only when
 * neither the post-hit grace flag nor the shield is active, and starts a flash that clears the
 * grace flag when it ends. setProtected shows the shield sprite and stamps the time. The per-frame
 * update hides the shield again after Constant.PROTECTED_TIME and moves it onto the ship. Firing,
 * shield expiry and clamping run only while the game is ready and not over.
 */
package com.talvovex.spacewar.player;

import com.talvovex.spacewar.common.Constant;
import com.talvovex.spacewar.common.DynamicGameObj;
import com.talvovex.spacewar.common.StaticGameObj;
import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.util.modifier.IModifier;

public class PlayerShip extends DynamicGameObj {
	/**
	 * Caps armor at 2; each armor point cuts 100 ms off the fire interval.
	 */
	private static final float MAX_ARMOR = 2;
	private int health = 100;
	private boolean killed = false;
	private final Engine mEngine;
	private boolean beProtected;
	/**
	 * Upper limit on bullets alive at once in GameActivity.bullets, checked in fire.
	 */
	private int numBullets;
	private final Sprite shield;
	private float armor;
	private long last_fire;
	private long last_protected;

	public PlayerShip(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion, final Engine engine) {
		super(pX, pY, pTiledTextureRegion);
		mEngine = engine;
		// show animation
		this.animate(Constant.ANIMATE_SPEED);
		beProtected = false;
		numBullets = 100;
		shield = new StaticGameObj(pX, pY, GameActivity.mShipShieldTextureRegion);
		shield.setVisible(false);
		armor = 0;
		last_fire = 0;
	}

	public void addToScene(Scene scene) {
		// The shield is attached first, so the ship is drawn over it.
		scene.getFirstChild().attachChild(shield);
		scene.getFirstChild().attachChild(this);
	}

	public void removeFromScene() {
		mEngine.getScene().getFirstChild().detachChild(shield);
		mEngine.getScene().getFirstChild().detachChild(this);
	}

	public void hit() {
		if (!beProtected && !shield.isVisible()) {
			health -= Constant.SHIP_HEALTH_MINUS;
			beProtected = true;
			// The flash runs 0.3 s fading green and blue from 1 to 0 (toward red), then 0.3 s back
			// to white, then a 0.4 s pause, so the ship is immune for about 1 s.
			this.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							beProtected = false;
						}
					}, new ColorModifier(0.3f, 1, 1, 1, 0, 1, 0),
					new ColorModifier(0.3f, 1, 1, 0, 1, 0, 1),
					new DelayModifier(0.4f)));
		}
	}

	public void upgradeArmor() {
		armor = Math.min(armor + 1, MAX_ARMOR);
	}

	public void setArmor(int ar) {
		armor = Math.min(ar, MAX_ARMOR);
	}

	public float getArmor() {
		return armor;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public void addHealth() {
		health = Math.min(100, health + Constant.SHIP_HEALTH_ADD);
	}

	public boolean isKilled() {
		return killed;
	}

	public void kill() {
		killed = true;
	}

	public boolean isProtected() {
		return beProtected;
	}

	public void fire() {
		if (GameActivity.bullets.size() < numBullets
				&& !GameActivity.isGameOver) {

			if (GameActivity.enable_soundeffect)
				GameActivity.shotSound.play();

			Bullet mBullet = GameActivity.mBulletPool.obtainPoolItem();
			// The bullet is centred on the ship's horizontal middle and starts 40 scaled units
			// below the ship's top edge.
			mBullet.initBullet(getX() + getWidth() / 2, getY()+40*GameActivity.SCALE);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!GameActivity.isGameOver && GameActivity.isGameReady) {
			// tạo đạn mới
			long current_time = System.currentTimeMillis();
			// The interval shrinks with armor: if SHIP_FIRE were 500, armor 2 would fire once
			// every 300 ms.
			if (current_time - last_fire > Constant.SHIP_FIRE - armor * 100) {
				fire();
				last_fire = System.currentTimeMillis();
			}

			if (current_time - last_protected > Constant.PROTECTED_TIME
					&& shield.isVisible()) {
				shield.setVisible(false);
				beProtected = false;
			}

			if (GameActivity.isGameReady) {

				// Clamps the position so the whole sprite stays on camera; for example, a ship 64
				// wide on a 480-wide camera can reach x 416 at most.
				if (mX < 0)
					mX = 0;
				if (mY < 0)
					mY = 0;
				if (mX + this.getWidth() > GameActivity.CAMERA_WIDTH)
					mX = GameActivity.CAMERA_WIDTH - this.getWidth();
				if (mY + this.getHeight() > GameActivity.CAMERA_HEIGHT)
					mY = GameActivity.CAMERA_HEIGHT - this.getHeight();
			}
			shield.setPosition(this);
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	public void setProtected(boolean set) {
		if (set) {
			if (!shield.isVisible())
				shield.setVisible(true);
			last_protected = System.currentTimeMillis();
			beProtected = true;
		} else {
			shield.setVisible(false);
			beProtected = false;
		}
	}

	public void move(AccelerometerData accelerometer) {
		if (!GameActivity.isGameOver)
			setVelocity(-accelerometer.getX() * 50, accelerometer.getY() * 50);
	}

	public void move(float deltaX, float deltaY) {
		// Shifts the position directly without bounds; the next update clamps it back inside the
		// camera.
		mX += deltaX;
		mY += deltaY;
	}

}
