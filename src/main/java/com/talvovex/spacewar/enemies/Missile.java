/*
 * Runs a homing missile that steers toward the player ship's centre each update for LIFE_TIME ms,
 * trailed by a particle smoke emitter placed by its direction. Once the lifetime ends it only sets
 * boom and keeps its last velocity. Missiles are pooled through GameActivity.missiles and
 * missilesToReuse: the constructor or reuse registers one, addToScene attaches it, and
 * removeFromScene hides it and returns it to the pool.
 */
package com.talvovex.spacewar.enemies;

import com.talvovex.spacewar.common.StaticGameObj;
import com.talvovex.spacewar.game.GameActivity;
import com.talvovex.spacewar.player.PlayerShip;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Missile extends StaticGameObj{
	private static final int LIFE_TIME = 3000;
	private long time_created;
	
	private PointParticleEmitter smoke;
	private ParticleSystem particleSystem;
	
	private final Engine mEngine;
	
	/**
	 * With turnRate equal to missileSpeed, each update's pull toward the target is as long as the
	 * current heading.
	 */
	private float turnRate = 3f;
	private float missileSpeed = 3f;
	private float moveX=0;
	private float moveY=0;
	int index=0;
	public boolean boom;
	
	/**
	 * Registers the missile as live but does not attach it; addToScene must follow.
	 */
	public Missile(float pX, float pY,
			TextureRegion pTextureRegion,
			TextureRegion mParticleTextureRegion,
			Engine mEngine) {
		super(pX, pY, pTextureRegion);
		createSmoke(mParticleTextureRegion);
		
		boom = false;
		this.mEngine=mEngine;
		
		time_created = System.currentTimeMillis();
		
		GameActivity.missiles.add(this);
	}
	
	/**
	 * The pool must not be empty. moveX/moveY are not reset, so the first heading carries over
	 * from the missile's last flight.
	 */
	public static Missile reuse(float pX, float pY){
		
		Missile missile = GameActivity.missilesToReuse.get(0);
		missile.setPosition(pX, pY);
		missile.setVisible(true);
		missile.particleSystem.setVisible(true);
		missile.setIgnoreUpdate(false);
		missile.particleSystem.setIgnoreUpdate(false);
		missile.boom = false;
		missile.time_created = System.currentTimeMillis();
		
		GameActivity.missiles.add(missile);
		GameActivity.missilesToReuse.remove(missile);
		return missile;
		
	}

	/**
	 * Emits 40 to 60 particles per second with at most 20 alive at once. Particles start at alpha
	 * 0, are set to fade from 1 to 0 over their first 0.5 s, and expire after 0.5–0.75 s. Additive
	 * blending brightens overlapping smoke.
	 */
	private void createSmoke(final TextureRegion mParticleTextureRegion) {
		
		smoke = new PointParticleEmitter(mX, mY);
		particleSystem = new ParticleSystem(smoke, 40, 60,
				20, mParticleTextureRegion);

		particleSystem.addParticleInitializer(new VelocityInitializer(0, 0, 20,
				50));
		particleSystem.addParticleInitializer(new RotationInitializer(0, 360));
		particleSystem.addParticleInitializer(new AlphaInitializer(0));

		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE);

		particleSystem.addParticleModifier(new ExpireModifier(0.5f, 0.75f));
		particleSystem.addParticleModifier(new AlphaModifier(1, 0, 0, 0.5f));
		particleSystem.setScale(GameActivity.SCALE);
	}

	public void addToScene(){
		// The particle system is attached first, so it draws beneath the missile.
		mEngine.getScene().getLastChild().attachChild(particleSystem);
		mEngine.getScene().getLastChild().attachChild(this);
	}
	
	/**
	 * The missile stays attached to the scene; it is only hidden and paused, so reuse can bring it
	 * back.
	 */
	public void removeFromScene(){
		boom = true;
		
		setVisible(false);
		particleSystem.setVisible(false);
		
		setIgnoreUpdate(true);
		particleSystem.setIgnoreUpdate(true);

		GameActivity.missiles.remove(this);
		GameActivity.missilesToReuse.add(this);
	}
	
	public void follow(PlayerShip ship){
		follow(ship.getX()+ship.getWidth()/2, ship.getY() + ship.getHeight()/2);
	}
	
	/**
	 * Same steering as EnemyShip's follow, at 3*40 = 120 px/s, and without the -90 degree sprite
	 * offset.
	 */
	private void follow(float x, float y){
		float distanceX=x-mX;
		float distanceY=y-mY;
		float distanceTotal=(float) Math.sqrt(distanceX*distanceX+distanceY*distanceY);
		float moveDistanceX= turnRate*distanceX/distanceTotal;
		float moveDistanceY= turnRate*distanceY/distanceTotal;
		moveX+=moveDistanceX;
		moveY+=moveDistanceY;
		
		float totalmove = (float) Math.sqrt(moveX*moveX+moveY*moveY);
		moveX = missileSpeed*moveX/totalmove;
		moveY = missileSpeed*moveY/totalmove;
		
		setVelocity(moveX*40, moveY*40);
		
		mRotation= (float) (180f*Math.atan2(moveY, moveX)/Math.PI);
	}
	
	@Override
	public void onManagedUpdate(float pSecondsElapsed) {

		if(isVisible()){
			if (System.currentTimeMillis() - time_created > LIFE_TIME)
				boom = true;
			else
				follow(GameActivity.ship);
		}
		// Đuôi tên lửa do hiệu ứng tỏa khói sinh ra

		final float[] p = convertLocalToSceneCoordinates(0, 0);

		// Places the smoke emitter by the sign of the velocity, e.g. moving up and left puts it
		// one sprite height above the local origin.
		if ((getVelocityY() < 0) && (getVelocityX() < 0)) {
			smoke.setCenter(p[0], p[1] - mHeight);
		} else if ((getVelocityY() > 0) && (getVelocityX() < 0)) {
			smoke.setCenter(p[0] - (mWidth / 2), p[1] - mHeight);
		} else if (getVelocityY() > 0) {
			smoke.setCenter(p[0] - (mWidth / 2), p[1]);
		} else {
			smoke.setCenter(p[0], p[1]);
		}

		super.onManagedUpdate(pSecondsElapsed);
	}
}
