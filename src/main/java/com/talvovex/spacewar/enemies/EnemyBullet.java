/*
 * Pooled enemy projectile. Live bullets sit in GameActivity.enemyBullets, and recycled ones sit in
 * enemyBulletsToReuse; recycled bullets stay attached, hidden and frozen until reuse() revives
 * them. A bullet is recycled once it leaves the camera area. Its starting velocity sends it
 * straight down, or for type 2 aims it at the ship's centre.
 */
package com.talvovex.spacewar.enemies;

import com.talvovex.spacewar.common.Constant;
import com.talvovex.spacewar.common.StaticGameObj;
import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class EnemyBullet extends StaticGameObj {

	private boolean follow;
	private final Engine mEngine;

	public EnemyBullet(final float pX, final float pY, final int type , TextureRegion pTiledTextureRegion
			, Engine engine) {
		super(pX, pY, pTiledTextureRegion, GameActivity.mEnemyBulletRect);
		// Shifts left by half the width so the bullet is centred on pX.
		setPosition(mX - getWidth() / 2, mY);
		mEngine = engine;
		follow = isFollow(type);
		setVel(pX, pY);
		GameActivity.enemyBullets.add(this);
	}

	/**
	 * Callers must check that enemyBulletsToReuse is not empty, since get(0) throws on an empty
	 * list. The most recently recycled bullet is taken first, because removeFromScene inserts at
	 * index 0.
	 */
	public static EnemyBullet reuse(float posx, float posy,final int type) {
		EnemyBullet bullet = GameActivity.enemyBulletsToReuse.get(0);
		GameActivity.enemyBullets.add(bullet);
		GameActivity.enemyBulletsToReuse.remove(bullet);
		bullet.follow = bullet.isFollow(type);
		bullet.setVisible(true);
		bullet.setIgnoreUpdate(false);
		bullet.setPosition(posx - bullet.getWidth() / 2, posy);
		bullet.setVel(posx, posy);
		return bullet;
	}

	public void addToScene() {
		mEngine.getScene().getFirstChild().attachChild(this);
	}


	public void removeFromScene() {
		setVelocity(0, 0);
		setVisible(false);
		setIgnoreUpdate(true);
		GameActivity.enemyBulletsToReuse.add(0, this);
		GameActivity.enemyBullets.remove(this);
	}

	// Aims at the ship's centre for following bullets, otherwise flies straight down
	private void setVel(float pX, float pY) {
		if (follow) {
			float x = GameActivity.ship.getX() + GameActivity.ship.getWidth() / 2 - pX;
			float y = GameActivity.ship.getY() + GameActivity.ship.getHeight() / 2 - pY;
			// For example, a ship centre 100 px straight below gives atan2(100, 0) = 90°, so the
			// velocity is (0, 200).
			float angle = (float) Math.atan2(y, x);
			setVelocity((float) Math.cos(angle) * 200, (float) Math.sin(angle) * 200);
		} else {
			setVelocity(0, Constant.BULLET_SPEED);
		}
	}

	private boolean isFollow(int type) {
		return type == 2;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The visibility check keeps an already recycled bullet from being added to the pool
		// again.
		if (this.isVisible()) {
			if (mY > GameActivity.CAMERA_HEIGHT || mY < -getHeight() || mX > GameActivity.CAMERA_WIDTH || mX < -getWidth()) {
				removeFromScene();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
