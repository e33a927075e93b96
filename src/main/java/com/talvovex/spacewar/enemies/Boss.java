/*
 * Base for boss enemies: a scaled-up animated sprite that starts hidden, is shown and animated by
 * fight(), loses health in hit(), and shrinks away and leaves the scene once health drops to zero.
 * Construction empties GameActivity's shared live and pooled enemy bullet lists. Here addToScene()
 * and fire() are empty, and subclasses give them movement and attacks.
 */
package com.talvovex.spacewar.enemies;

import com.talvovex.spacewar.common.Constant;
import com.talvovex.spacewar.common.DynamicGameObj;
import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Boss extends DynamicGameObj implements IEnemy{
	protected int health;
	/**
	 * Set by removeFromScene() and read through isKilled(). It turns true as soon as the shrink
	 * starts, before the boss is detached.
	 */
	protected boolean killed;
	private final Engine mEngine;



	public Boss(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final Engine engine) {
		super(pX, pY, pTiledTextureRegion);
		this.setScale(GameActivity.SCALE * 2);
		health = 15;
		mEngine = engine;
		killed = false;
		GameActivity.enemyBullets.clear();
		GameActivity.enemyBulletsToReuse.clear();
		setVisible(false);
	}

	public boolean isKilled() {
		return killed;
	}

	
	/**
	 * Tints the boss from white to red and back over 0.6 s. Once health is at or below zero,
	 * removal starts; with the base 15 health, that takes 15 hits of 1.
	 */
	public void hit(int reduce){
		health -= reduce;

		// Effect
		registerEntityModifier(new SequenceEntityModifier(new ColorModifier(0.3f, 1, 1, 1, 0, 1, 0), new ColorModifier(
				0.3f, 1, 1, 0, 1, 0, 1)));

		if (health <= 0) {
			removeFromScene();
		}
	}
	
	public void fight(){
		this.setVisible(true);
		animate(Constant.ANIMATE_SPEED);
	}
	
	public void addToScene() {
	}
	public void removeFromScene() {
		killed = true;

		// Clearing first drops the hit flash and any path loop a subclass added, so only the 0.3 s
		// shrink to scale 0 runs. Its listener then detaches the boss from the scene's first child
		// on the update thread.
		clearEntityModifiers();

		registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				mEngine.runOnUpdateThread(new Runnable() {

					public void run() {

						mEngine.getScene().getFirstChild().detachChild(pItem);
					}
				});
			}

		}, new ScaleModifier(0.3f, 1, 0)));
	}

	public void fire() {
	}
}
