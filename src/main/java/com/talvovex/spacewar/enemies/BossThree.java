/*
 * Boss variant with 100 health, the highest of the three. It enters from above in 2 s, then loops
 * a 15-point path lasting 15 s. At each waypoint it fires a bullet spread, and at even-numbered
 * waypoints it also fires a missile. Missiles come from GameActivity's missile pool when one is
 * free; otherwise a new Missile is created and attached. Bullets are pooled the same way.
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

public class BossThree extends Boss implements IEnemy {
	private static final int NUMS_OF_BULLETS = 3;
	private static final float ANGLE_STEP = 30f;
	private final Engine mEngine;
	private TextureRegion mBossBulleTextureRegion;

	public BossThree(float pX, float pY, TiledTextureRegion pTiledTextureRegion, TextureRegion pBossBulleTextureRegion,
			Engine engine) {
		super(pX, pY, pTiledTextureRegion, engine);
		this.setScale(GameActivity.SCALE * 2);
		this.mBossBulleTextureRegion = pBossBulleTextureRegion;
		health = 100;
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

				// Index 1 marks arrival at (200, 100), the first point of the loop path. The loop
				// is registered from the update thread.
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
												// Even indices such as 0, 2 and 4 qualify, so a
												// missile follows every second bullet volley.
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
	 * Three nested loops of three. i sets speed 120 + 15·i (120, 135 or 150 px/s), j sweeps angles
	 * 60, 90 and 120°, and k repeats each fan three times, so one call places 27 bullets at the
	 * same spawn point. For example, i = 2 and j = 0 give about (75, 130) px/s.
	 */
	public void fire() {
		EnemyBullet metak;
		float speed_x, speed_y;
		float angle;

		if (GameActivity.isGameOver) {
			return;
		}
		// Each speed level fires its fan of bullets several times
		for (int i = 0; i < NUMS_OF_BULLETS; i++) {
			for (int k = 0; k < NUMS_OF_BULLETS; k++) {
				// Reset on each repeat so every fan starts at 60°.
				angle = 60f;
				for (int j = 0; j < NUMS_OF_BULLETS; j++) {
					if (GameActivity.enemyBulletsToReuse.isEmpty()) {
						metak = new EnemyBullet(getX() + getWidth() / 2, getY() + getHeight() * GameActivity.SCALE, 0, mBossBulleTextureRegion, mEngine);
						metak.addToScene();
					} else {
						metak = EnemyBullet.reuse(getX() + getWidth() / 2, getY() + getHeight() * GameActivity.SCALE, 0);
					}

					metak.setVelocity(0, 0);
					speed_y = (float) (Math.sin(angle * Math.PI / 180) * (i * 15 + 120));
					speed_x = (float) (Math.cos(angle * Math.PI / 180) * (i * 15 + 120));
					metak.setVelocity(speed_x, speed_y);

					angle += ANGLE_STEP;

				}
			}
		}
	}

	/**
	 * Spawns at the boss's horizontal centre, just below it. Missile.reuse is used only when
	 * missilesToReuse has a missile.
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
