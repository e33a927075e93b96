package com.talvovex.spacewar.common;

import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Non-animated sprite that scales by GameActivity.SCALE and moves through a registered
 * PhysicsHandler. Velocities passed to setVelocity are multiplied by SCALE, so with SCALE 2,
 * setVelocity(10, 0) makes getVelocityX return 20.
 */
public class StaticGameObj extends Sprite {

	private final PhysicsHandler mPhysicsHandler;
	
	public StaticGameObj(float pX, float pY,
			TextureRegion pTextureRegion,
			RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY, pTextureRegion, pVertexBuffer);
		setScale(GameActivity.SCALE);
		this.mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(this.mPhysicsHandler);
	}
	
	public StaticGameObj(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		setScale(GameActivity.SCALE);

		this.mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(this.mPhysicsHandler);
	}
	
	public void setVelocity(float pVelocityX, float pVelocityY) {
		mPhysicsHandler.setVelocity(GameActivity.SCALE * pVelocityX, GameActivity.SCALE * pVelocityY);
	}
	
	public float getVelocityX() {
		return mPhysicsHandler.getVelocityX();
	}
	
	public float getVelocityY() {
		return mPhysicsHandler.getVelocityY();
	}
}
