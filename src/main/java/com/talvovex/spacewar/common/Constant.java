/*
 * Fixed game tuning values: scoring, screen size, timings, health changes, speeds, font sizes and
 * enemy data.
 */
package com.talvovex.spacewar.common;

public class Constant {
	/*score on kill enemy*/
	public static final int SCORE_ADD = 100;
	/*pixel*/
	public static final float DEFAULT_WIDTH = 480;
	public static final float DEFAULT_HEIGHT = 800;
	
	/*miliseconds*/
	public final static int SHIP_FIRE = 400;
	public final static int ENEMY_FIRE = 10000;
	public final static int PROTECTED_TIME = 3000;

	public final static int SHIP_HEALTH_MINUS = 15;
	public final static int SHIP_HEALTH_ADD = 25;
	
	public final static int BULLET_SPEED = 300;	/*pixel/second*/
	public final static int GET_ITEM = 1500;
	public final static int ITEM_VELOCITY = 100;
	public final static int ANIMATE_SPEED = 60;
	public final static int ENEMY_INCREMENTS = 5;
	/**
	 * Health values by index; this array holds six entries.
	 */
	public final static int[] ENEMY_HEALTH = {2, 3, 3, 3, 5, 6};
	
	public final static int BIG_FONT = 80;
	public final static int SMALL_FONT = 25;
	
	public final static int TOTALS_ENEMY_TYPE = 4;
}
