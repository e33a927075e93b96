/*
 * Boss variant with 50 health. addToScene() attaches it, flies it down from above the screen in 2
 * s, then loops it along a 15-point path lasting 15 s, firing a five-bullet fan at each waypoint.
 * Both paths are fixed layouts rescaled by the sprite scale factors. Bullets come from
 * GameActivity's pool when one is free; otherwise new ones are created and attached.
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

public class BossOne extends Boss implements IEnemy {
	private static final int NUMS_OF_BULLETS = 5;
	private static final float ANGLE_STEP = 18f;
	/**
	 * Holds the same engine passed to the superclass, whose copy is private there.
	 */
	private final Engine mEngine;
	private TextureRegion mBossBulleTextureRegion;

	public BossOne(float pX, float pY, TiledTextureRegion pTiledTextureRegion, TextureRegion pBossBulleTextureRegion,
			Engine engine) {
		super(pX, pY, pTiledTextureRegion, engine);
		this.setScale(GameActivity.SCALE * 2);
		this.mBossBulleTextureRegion = pBossBulleTextureRegion;
		health = 50;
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

				// Index 1 is the entry path's end point (200, 100), where the loop path also
				// starts, so the loop begins without a jump. The loop is registered from a
				// runnable posted to the update thread rather than inside this callback.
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

										}
									}, EaseSineInOut.getInstance())));
						}

					});
				}
			}
		}, EaseSineInOut.getInstance()));
	}

	/**
	 * Angles start at 45° and rise by 18°, giving 45, 63, 81, 99 and 117°. With y growing
	 * downward, 90° is straight down. At speed 200, 45° gives about (141, 141) px/s, down and to
	 * the right. Nothing fires once the game is over.
	 */
	public void fire() {
		if (GameActivity.isGameOver) {
			return;
		}
		EnemyBullet metak;
		float speed_x, speed_y;
		float angle = 45f;
		for (int i = 0; i < NUMS_OF_BULLETS; i++) {
			if (GameActivity.enemyBulletsToReuse.isEmpty()) {
				metak = new EnemyBullet(getX() + getWidth() / 2, getY() + getHeight() * GameActivity.SCALE, 0, mBossBulleTextureRegion, mEngine);
				metak.addToScene();
			} else {
				metak = EnemyBullet.reuse(getX() + getWidth() / 2, getY() + getHeight() * GameActivity.SCALE, 0);
			}

			// The velocity set below replaces the straight-down velocity that type 0 gave the
			// bullet at spawn.
			metak.setVelocity(0, 0);
			speed_y = (float) (Math.sin(angle * Math.PI / 180) * 200);
			speed_x = (float) (Math.cos(angle * Math.PI / 180) * 200);
			metak.setVelocity(speed_x, speed_y);

			angle +=  ANGLE_STEP;

		}
	}

}
