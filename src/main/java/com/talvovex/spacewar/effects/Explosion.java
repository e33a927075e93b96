/*
 * Explosion sprites that play their animation once and then go back to a pool.
 * GameActivity.explosions holds the playing ones and explosionsToReuse holds finished ones. The
 * constructor attaches a new explosion to the scene's first layer, and reuse revives a pooled one
 * in place.
 */
package com.talvovex.spacewar.effects;

import com.talvovex.spacewar.common.Constant;
import com.talvovex.spacewar.common.DynamicGameObj;
import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Explosion extends DynamicGameObj {

	private final Engine mEngine;
	
	public Explosion(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion,
			Engine engine) {
		super(pX, pY, pTiledTextureRegion, GameActivity.mExplosionRect);
		mEngine = engine;
		GameActivity.explosions.add(this);
		addToScene();
		explode();
	}
	
	
	/**
	 * The pool must hold at least one explosion. A reused explosion is not attached again, because
	 * finished ones are only hidden and stay in the scene.
	 */
	public static Explosion reuse(float posx, float posy) {
		Explosion explosion = GameActivity.explosionsToReuse.get(0);
		GameActivity.explosions.add(explosion);
		GameActivity.explosionsToReuse.remove(explosion);
		explosion.setPosition(posx, posy);
		explosion.setVisible(true);
		explosion.setIgnoreUpdate(false);
		explosion.explode();
		return explosion;
	}

	public void addToScene(){
		mEngine.getScene().getFirstChild().attachChild(this);
	}
	
	public void explode() {
		// The animation plays once without looping. When it ends, the sprite is hidden, its
		// updates stop, and it moves from the active list to the pool.
		animate(Constant.ANIMATE_SPEED,
				false, new IAnimationListener() {

					@Override
					public void onAnimationEnd(AnimatedSprite explosion) {
						explosion.setVisible(false);
						explosion.setIgnoreUpdate(true);
						GameActivity.explosionsToReuse.add((Explosion)explosion);
						GameActivity.explosions.remove(explosion);
					}
				});
	}
}
