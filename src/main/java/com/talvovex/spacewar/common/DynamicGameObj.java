/*
 * Animated sprite that scales itself by GameActivity.SCALE and moves on its own. Its registered
 * PhysicsHandler applies the velocity on each engine update.
 */
package com.talvovex.spacewar.common;

import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class DynamicGameObj extends AnimatedSprite {

	private final PhysicsHandler mPhysicsHandler;
	
	public DynamicGameObj(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pVertexBuffer);
		setScale(GameActivity.SCALE);
		this.mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(this.mPhysicsHandler);
	}
	
	public DynamicGameObj(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setScale(GameActivity.SCALE);

		this.mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(this.mPhysicsHandler);
	}
	
	public void setVelocity(float pVelocityX, float pVelocityY) {
		// Only this setter multiplies by SCALE. The X and Y setters and both getters use raw
		// values, so with SCALE 1.5, setVelocity(0, 100) stores 150 and getVelocityY returns 150.
		mPhysicsHandler.setVelocity(GameActivity.SCALE * pVelocityX, GameActivity.SCALE * pVelocityY);
	}
	
	public float getVelocityX() {
		return mPhysicsHandler.getVelocityX();
	}
	
	public float getVelocityY() {
		return mPhysicsHandler.getVelocityY();
	}
	
	public void setVelocityX(float x) {
		mPhysicsHandler.setVelocityX(x);
	}
	
	public void setVelocityY(float y) {
		mPhysicsHandler.setVelocityY(y);
	}
}
