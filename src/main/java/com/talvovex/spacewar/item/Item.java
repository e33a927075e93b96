/*
 * A falling, spinning pickup whose type (armor, blood, shield, bomb) is shown by the tile index of
 * its texture. Live items sit in GameActivity.items and spent ones in GameActivity.itemsToReuse.
 * The constructor registers a new item as live, reuse moves the first spare back to the live list
 * and reinitialises it, and removeFromScene hides an item and moves it the other way. Each frame a
 * visible item turns 5 degrees and retires itself once it falls below the camera.
 */
package com.talvovex.spacewar.item;

import com.talvovex.spacewar.common.Constant;
import com.talvovex.spacewar.common.DynamicGameObj;
import com.talvovex.spacewar.game.GameActivity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Item extends DynamicGameObj {
	public final static int ARMOR = 0;
	public final static int BLOOD = 1;
	public final static int SHIELD = 2;
	public final static int BOMB  = 3;
	
	private final Engine mEngine;
	public boolean collied;
	private int type;

	public Item(int type,final float pX, final float pY,TiledTextureRegion pTiledTextureRegion,Engine engine) {
		super(pX, pY, pTiledTextureRegion,GameActivity.mItemRect);
		mEngine = engine;
		collied = false;
		setCurrentTileIndex(type);
		// Subtracting half the width centres the item horizontally on pX.
		setPosition(pX - getWidth() / 2, pY);
		setVisible(true);
		mRotation = MathUtils.random(0, 360);	
		setVelocity(0,Constant.ITEM_VELOCITY);
		this.type =type;
		GameActivity.items.add(this);
	}
	public void shifToType(int new_type){
		this.type = new_type;
		this.setCurrentTileIndex(new_type);
	}
	public int getType(){
		return type; 
	}

	public void addToScene() {
		mEngine.getScene().getFirstChild().attachChild(this);
	}

	/**
	 * Needs at least one spare in itemsToReuse; on an empty list get(0) throws
	 * IndexOutOfBoundsException.
	 */
	public static Item reuse(int type,float posx, float posy) {
		Item item = GameActivity.itemsToReuse.get(0);
		GameActivity.items.add(item);
		GameActivity.itemsToReuse.remove(item);
		item.setCurrentTileIndex(type);
		item.setVisible(true);
		item.setIgnoreUpdate(false);
		item.type = type;
		item.collied = false;
		item.mRotation = MathUtils.random(0, 360);
		item.setPosition(posx - item.getWidth() / 2, posy);
		item.setVelocity(0, Constant.ITEM_VELOCITY);
		return item;
	}

	public void removeFromScene() {
		collied = true;
		setVisible(false);
		setIgnoreUpdate(true);
		setVelocity(0, 0);
		GameActivity.itemsToReuse.add(this);
		GameActivity.items.remove(this);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (isVisible()) {
			mRotation += 5;
			// A frame starting at 358 adds 5 to reach 363, which is over 360, so the angle resets
			// to 0.
			if (mRotation>360) mRotation = 0;
			if (getY() > GameActivity.CAMERA_HEIGHT) {
				removeFromScene();
			}
		}	
		super.onManagedUpdate(pSecondsElapsed);
	}
}
