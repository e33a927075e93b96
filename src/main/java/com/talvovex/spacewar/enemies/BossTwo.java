/*
 * Boss variant with 70 health. addToScene() brings it down from above in 2 s, then loops it along
 * a 15-point path lasting 15 s. At every waypoint it drops a row of seven bullets straight down,
 * and at even-numbered waypoints it also launches a missile. Bullets and missiles are reused from
 * GameActivity's pools when available; otherwise they are created and attached.
 */
package com.talvovex.spacewar.enemies;

import com.talvovex.spacewar.game.GameActivity;
import com.talvovex.spacewar.way.Way;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class BossTwo extends Boss implements IEnemy {
	private static final int NUMS_OF_BULLETS = 7;
	private final Engine mEngine;
	private TextureRegion mBossBulleTextureRegion;

	public BossTwo(float pX, float pY, TiledTextureRegion pTiledTextureRegion, TextureRegion pBossBulleTextureRegion,
			Engine engine) {
		super(pX, pY, pTiledTextureRegion, engine);
		this.setScale(GameActivity.SCALE * 2);
		this.mBossBulleTextureRegion = pBossBulleTextureRegion;
		health = 70;
		mEngine = engine;
		GameActivity.enemyBullets.clear();
		GameActivity.enemyBulletsToReuse.clear();
		setVisible(false);
	}

	public void addToScene() {
		mEngine.getScene().getFirstChild().attachChild(this);

		// Enter from above, then loop along the flight path
		PathModifier.Path start = new PathModifier.Path(2).to(200, -200).to(200, 100);
		start = Way.scalePath(start, GameActivity.SPRITE_X_SCALE, GameActivity.SPRITE_Y_SCALE);

		this.registerEntityModifier(new PathModifier(2f, start, null, new PathModifier.IPathModifierListener() {

			public void onWaypointPassed(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

				// Index 1 is the entry end point (200, 100), where the looping path also begins.
				// The loop is registered from a runnable posted to the update thread.
				if (pWaypointIndex == 1) {
					mEngine.runOnUpdateThread(new Runnable() {
						public void run() {
							PathModifier.Path p = new PathModifier.Path(15).to(200, 100).to(87, 32).to(50, 163)
									.to(132, 264).to(298, 280).to(382, 154).to(385, 56).to(200, 100).to(87, 32)
									.to(50, 163).to(132, 264).to(298, 280).to(382, 154).to(385, 56).to(200, 100);
							p = Way.scalePath(p, GameActivity.SPRITE_X_SCALE, GameActivity.SPRITE_Y_SCALE);
							((Boss) pEntity).registerEntityModifier(new LoopEntityModifier(new PathModifier(15, p, null,
									new PathModifier.IPathModifierListener() {

										public void onWaypointPassed(PathModifier pPathModifier, IEntity pEntity,
												int pWaypointIndex) {
											((Boss) pEntity).fire();

											// fire a missile at every other waypoint
											if (pWaypointIndex % 2 == 0) {
												fireMissile();
											}

										}
									}, EaseSineInOut.getInstance())));
						}

					});
				}
			}
		}, EaseSineInOut.getInstance()));
	}

	/**
	 * Bullets spawn 10 px apart, starting a quarter of the boss's width in from its left edge, so
	 * the row spans 60 px.
	 */
	public void fire() {
		EnemyBullet metak;
		if (GameActivity.isGameOver) {
			return;
		}

		// Middle bullets fly faster than the outer ones
		int level = 0;
		for (int i = 0; i < NUMS_OF_BULLETS; i++) {
			if (GameActivity.enemyBulletsToReuse.isEmpty()) {
				metak = new EnemyBullet(getX() + getWidth() / 4 + i * 10, getY() + getHeight() * GameActivity.SCALE, 0,
						mBossBulleTextureRegion, mEngine);
				metak.addToScene();
			} else {
				metak = EnemyBullet.reuse(getX() + getWidth() / 4 + i * 10, getY() + getHeight() * GameActivity.SCALE, 0);
			}

			metak.setVelocity(0, 0);
			// Only a downward speed is set, replacing the velocity that type 0 gave at spawn.
			metak.setVelocity(0, level * 10 + 200);

			// NUMS_OF_BULLETS / 2 is 3 in integer division, so level rises after bullets 0 to 2
			// and falls after the rest. That gives speeds of 200, 210, 220, 230, 220, 210 and 200.
			if (i < NUMS_OF_BULLETS / 2) {
				level++;
			} else {
				level--;
			}
		}
	}

	/**
	 * Uses the boss's horizontal centre, just below its scaled height, and pools the same way the
	 * bullets do.
	 */
	private void fireMissile() {
		if (GameActivity.missilesToReuse.isEmpty()) {
			Missile metak = new Missile(getX() + getWidth() / 2, getY()
					+ getHeight() * GameActivity.SCALE, GameActivity.mMissileTextureRegion, GameActivity.mMissileSmokeTextureRegion, mEngine);
			metak.addToScene();
		} else {
			Missile.reuse(getX() + getWidth() / 2, getY() + getHeight() * GameActivity.SCALE);
		}
	}

}
