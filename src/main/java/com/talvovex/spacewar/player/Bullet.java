/*
 * Player bullet that starts parked off-screen and is launched upward from a point by initBullet.
 * Once fully above the top of the screen it hands itself back to GameActivity.mBulletPool, keeping
 * GameActivity.bullets limited to live bullets.
 */
package com.talvovex.spacewar.player;

import com.talvovex.spacewar.common.StaticGameObj;
import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bullet extends StaticGameObj {

	public Bullet(TextureRegion pTextureRegion) {
		super(-100, -100, pTextureRegion,GameActivity.mBulletRect);
	}

	public void initBullet(final float pX, final float pY){
		setScale(GameActivity.SCALE);
		setPosition(pX - mWidth / 2, pY);
		// Negative y velocity moves the bullet up the screen at 250 units per second.
		setVelocity(0, -250);
		GameActivity.bullets.add(this);
	}
	
	public void removeFromScene(){
		GameActivity.bullets.remove(this);
		GameActivity.mBulletPool.recyclePoolItem(this);
	}
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(isVisible() && getY() < -this.getHeight()){
			removeFromScene();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
}
