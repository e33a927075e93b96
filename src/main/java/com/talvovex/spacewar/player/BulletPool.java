/*
 * Recycles Bullet objects through AndEngine's GenericPool. A bullet is attached to the scene's
 * first layer only when first allocated and then stays attached. Obtaining shows it and re-enables
 * updates, while recycling hides it, stops its updates and parks it at (1000, 1000) instead of
 * detaching it.
 */
package com.talvovex.spacewar.player;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class BulletPool extends GenericPool<Bullet> {

	private Engine mEngine;
	private TextureRegion mTexReg;

	public BulletPool(Engine pEngine, TextureRegion pTexReg) {
		mEngine = pEngine;
		mTexReg = pTexReg;
	}

	@Override
	protected Bullet onAllocatePoolItem() {
		Bullet mBullet = new Bullet(mTexReg);
		mEngine.getScene().getFirstChild().attachChild(mBullet);
		return mBullet;
	}

	@Override
	protected void onHandleObtainItem(Bullet mBullet) {
		mBullet.reset();
		mBullet.setVisible(true);
		mBullet.setIgnoreUpdate(false);
	}

	@Override
	protected void onHandleRecycleItem(final Bullet bullet) {
		// hide and park the bullet off-screen on the update thread
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				bullet.setPosition(1000, 1000);
				bullet.setVisible(false);
				bullet.setIgnoreUpdate(true);
			}
		});
		super.onHandleRecycleItem(bullet);
	}

}
