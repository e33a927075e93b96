/*
 * Runs one enemy ship, either built new or taken from a per-type pool in GameActivity, and parks
 * it just off the top-left corner until move places it. move either flies it down a fixed path
 * after a delay or sets a Way waypoint route, shifted by extraX/extraY. Each update, while it is
 * visible and not killed, it fires on a random timer and steers toward its current destination
 * with follow. When a waypoint is reached, index moves to the next one. hit lowers health, and
 * removeFromScene shrinks the ship, then hides it and moves it from GameActivity.enemies to
 * enemiesToReuse for its type.
 */
package com.talvovex.spacewar.enemies;

import com.talvovex.spacewar.common.Constant;
import com.talvovex.spacewar.common.DynamicGameObj;
import com.talvovex.spacewar.game.GameActivity;
import com.talvovex.spacewar.way.Way;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class EnemyShip extends DynamicGameObj implements IEnemy{
	/**
	 * Distance in pixels below which the current waypoint counts as reached.
	 */
	private static final short ranger=30;
	private static final float enemy_speed = 6f;
	/**
	 * Length of the pull toward the target that follow adds to the heading each update, before the
	 * heading is scaled back to enemy_speed.
	 */
	private static final float turnRate = 7f;
	/**
	 * Duration in seconds of the straight path used when move gets way <= 0.
	 */
	private static final int long_way=50;
	/**
	 * -1 in both means no destination, so onManagedUpdate does no steering until setDes runs.
	 */
	private float x_des=-1,y_des=-1;
	private float [] x_pos, y_pos;
	
	/**
	 * Position in x_pos/y_pos of the waypoint now being steered to.
	 */
	private int index=0;
	
	/**
	 * Heading vector; follow leaves it with length enemy_speed.
	 */
	private float moveX=0;
	private float moveY=0;
	
	private int type;
	
	/**
	 * Offset added to every waypoint, so one Way table can be flown at shifted positions.
	 */
	private float extraX=0;
	private float extraY=0;
	/**
	 * 1 cycles through the waypoints forever; any other value flies the route once and then leaves
	 * the screen.
	 */
	private int loop;
	private long last_fire;
	
	static Random rndGenerator = new Random(System.currentTimeMillis());
	
	/**
	 * Milliseconds between shots. last_fire starts at 0, so the first visible update always fires.
	 */
	private int NextFireTime= rndGenerator.nextInt(Constant.ENEMY_FIRE);	
	
	private final Engine mEngine;
	
	private int health;
	private boolean killed;
	
	public boolean isKilled() {
		return killed; 
	}
	
	/**
	 * t indexes the texture, rect and health tables and the per-type lists, so it must be a valid
	 * type. Registering in enemies makes the ship live.
	 */
	public EnemyShip(int t, int l, float ex, float ey, Engine e) {
		super(-100, -100, GameActivity.mEnemyTextureRegion[t], GameActivity.mEnemiesRect[t]);
		
		setPosition(-mWidth- 10, -mHeight- 10);
		setScale(GameActivity.SCALE);
		
		extraX=ex;
		extraY=ey;
		loop=l;
		mEngine = e;
		this.killed = false;
		type = t;
		health = Constant.ENEMY_HEALTH[t];
		
		GameActivity.enemies.get(t).add(this);
		animate(Constant.ANIMATE_SPEED);
	}

	/**
	 * Takes element 0 of the type-t pool, which is the ship most recently freed, since
	 * removeFromScene inserts at index 0. The pool must not be empty, or get(0) throws. Steering
	 * state was already cleared by resetShip, and scale and colour were restored when the ship
	 * died.
	 */
	public static EnemyShip reuse(int t, int l, float ex, float ey) {
		
		EnemyShip enemy = GameActivity.enemiesToReuse.get(t).get(0);

		enemy.setPosition(-enemy.getWidth()- 10, -enemy.getHeight()- 10);
		enemy.setVisible(true);
		enemy.setIgnoreUpdate(false);
		
		enemy.extraX = ex;
		enemy.extraY = ey;
		enemy.loop = l;
		enemy.killed = false;
		enemy.health = Constant.ENEMY_HEALTH[t];
		enemy.type = t;
		
		GameActivity.enemies.get(t).add(enemy);
		GameActivity.enemiesToReuse.get(t).remove(enemy);
		
		return enemy;

	}

	/**
	 * Each hit starts a 0.3 s colour flash and its way back. Health may go negative; any value <=
	 * 0 triggers removal.
	 */
	public void hit(int reduce) {
		
		health -= reduce;
		registerEntityModifier(
				new SequenceEntityModifier(
						new ColorModifier(0.3f, 1, 1, 1, 0, 1, 0),
						new ColorModifier(0.3f, 1, 1, 0, 1, 0, 1)));
		if (health <= 0)
			removeFromScene();
	}

	@Override
	public void addToScene() {
		// Enemies go under the scene's first child layer; Missile uses the last child.
		mEngine.getScene().getFirstChild().attachChild(this);
	}
	@Override
	public void removeFromScene() {

		// Setting killed first stops firing and steering at once while the shrink animation plays.
		killed = true;
		resetShip();
		// Drops any pending path, delay or hit flash, so none of their listeners act on the dying
		// ship.
		clearEntityModifiers();

		// Shrinks the ship to scale 0 over 0.3 s, then the listener hides it, stops its updates
		// and returns it to the front of its type's pool.
		registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {

				pItem.setVisible(false);
				pItem.setIgnoreUpdate(true);
				GameActivity.enemiesToReuse.get(type).add(0, (EnemyShip)pItem);
				GameActivity.enemies.get(type).remove(pItem);
				((EnemyShip)pItem).setScale(GameActivity.SCALE);
				// A hit flash cut short by the kill would leave the recycled ship tinted.
				((EnemyShip)pItem).setColor(1, 1, 1);
			}
		}, new ScaleModifier(0.3f, 1f, 0f)));


	}

	/**
	 * way <= 0 chooses the straight path; otherwise way is a 1-based index into the Way tables.
	 * time_factor scales the start delay, e.g. 0.5 gives 3.5 s before the path or 1 s before
	 * waypoint steering.
	 */
	public void move(int way, float time_factor){
		if(way<=0){
			// Goes straight down from above the screen at x=100 to just below the bottom edge.
			PathModifier.Path p = new PathModifier.Path(2).to(100, -100).to(100, GameActivity.CAMERA_HEIGHT+10);
			registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(7f*time_factor),
					new PathModifier(long_way, p, null, 
							new PathModifier.IPathModifierListener() {
						@Override
						public void onWaypointPassed(final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {
							// Waypoint 1 is the path's end. Removal is posted with
							// runOnUpdateThread so removeFromScene, which clears modifiers, does
							// not run inside this modifier's own callback.
							if(pWaypointIndex==1)
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										((EnemyShip)pEntity).removeFromScene();
									}
								});
						}
					}, EaseSineInOut.getInstance())));
		}
		else{
			x_pos = Way.X_Coordinates[way-1];
			y_pos = Way.Y_Coordinates[way-1];

			// index is 0 here, set either on construction or by resetShip, so the ship starts on
			// waypoint 0 plus its offset.
			setPosition(x_pos[index]+extraX, y_pos[index]+extraY);

			registerEntityModifier(new DelayModifier(2*time_factor, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
					// Steering begins toward waypoint 1, so each route needs at least two points.
					index =1;
					setDes(x_pos[index], y_pos[index]);
				}
			}));
		}
	}



	@Override
	public void fire() {
		// A pooled bullet is reused when one exists. Shots start at the ship's horizontal middle
		// and at its scaled height below its top.
		if (GameActivity.enemyBulletsToReuse.isEmpty()) {
			EnemyBullet metak = new EnemyBullet(
					getX() + getWidth() / 2,
					getY() + getHeight() * GameActivity.SCALE,
					type,
					GameActivity.mEnemyBulletTextureRegion, mEngine);
			metak.addToScene();
		} else {
			EnemyBullet.reuse(
					getX() + getWidth() / 2,
					getY() + getHeight() * GameActivity.SCALE,
					type);
		}
	}

	/**
	 * Worked example: heading (6,0) with the target straight below. Adding (0,7) gives (6,7),
	 * length about 9.22, which scales to about (3.90,4.55), a velocity of (156,182) px/s. The
	 * rotation is -90+49.4 = -40.6 degrees, so heading straight down gives rotation 0.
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
		moveX = enemy_speed*moveX/totalmove;
		moveY = enemy_speed*moveY/totalmove;

		setVelocity(moveX*40, moveY*40);
		mRotation= (float) (-90+180f*Math.atan2(moveY, moveX)/Math.PI);
	}

	private void setDes(float x, float y){
		x_des=extraX+x;
		y_des=extraY+y;
	}
	/**
	 * Clears the destination, so steering stops, and resets index for the next move.
	 */
	private void resetShip(){
		y_des=-1;
		x_des=-1;
		x_pos=null;
		y_pos=null;
		moveX=0;
		moveY=0;
		index=0;
		setVelocity(0, 0);
	}

	/**
	 * Off screen means more than one sprite size beyond any camera edge.
	 */
	private boolean isOutOfScreen(){
		return (mX<-mWidth || mX>GameActivity.CAMERA_WIDTH+mWidth || mY<-mHeight || mY>GameActivity.CAMERA_HEIGHT+mHeight);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(isVisible() && !killed){
			//Thời gian hiện tại - Lần bắn trước > Khoảng nghỉ để bắn
			if(System.currentTimeMillis() - last_fire > NextFireTime)
			{
				fire();
				last_fire = System.currentTimeMillis();
				// Later gaps are capped at 4000 ms, e.g. a draw of 6000 becomes 4000.
				NextFireTime = Math.min(rndGenerator.nextInt(Constant.ENEMY_FIRE),4000); 	
			}

			if(x_des != -1 && y_des !=-1) {
				// On a loop route the index wraps from the last waypoint back to 0.
				if(loop==1){
					if(MathUtils.distance(mX, mY, x_des, y_des)< ranger){
						index++;
						if(index>=x_pos.length)
							index=0;
						setDes(x_pos[index], y_pos[index]);
					}
					follow(x_des, y_des);
				}
				else{
					// On a one-way route, passing the last waypoint makes index equal
					// x_pos.length. setDes then throws, the exception is caught, and the old
					// destination stays. Steering stops from then on, the ship keeps its last
					// velocity, and it is removed once off screen.
					if(index<x_pos.length){
						if(MathUtils.distance(mX, mY, x_des, y_des)< ranger){
							index++;
							try{
								setDes(x_pos[index], y_pos[index]);
							}catch(Exception e){}
						}
						follow(x_des, y_des);
					}
					else if(index>= x_pos.length && isOutOfScreen()){
						removeFromScene();
					}
				}
			}
		}
		// Runs even for killed ships, so the base class applies velocity and modifiers such as the
		// shrink.
		super.onManagedUpdate(pSecondsElapsed);
	}
}
