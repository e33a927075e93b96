/*
 * Helpers for the game tests, in which time passes only when they idle Robolectric's paused main
 * looper. until polls a condition against that clock, and get reads private GameActivity fields by
 * reflection. Most helpers use GameActivity's static fields, so they assume one game per test.
 */
package com.talvovex.spacewar.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talvovex.spacewar.enemies.Boss;
import com.talvovex.spacewar.enemies.EnemyShip;
import com.talvovex.spacewar.hud.HudScore;
import com.talvovex.spacewar.level.LevelScene;
import com.talvovex.spacewar.level.Wave;
import com.talvovex.spacewar.player.Bullet;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.text.ChangeableText;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives a game as a player would, advancing the paused main looper. */
final class Play {
	static void idle(double seconds) {
		// Milliseconds are truncated, so anything under 0.001 s advances nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static void until(BooleanSupplier condition, double maxSeconds) {
		// Polls in 0.05 s steps, so until(c, 3) idles about 60 times; the assert then fails the
		// test if c is still false.
		for (double t = 0; t < maxSeconds && !condition.getAsBoolean(); t += 0.05)
			idle(0.05);
		assertTrue(condition.getAsBoolean());
	}

	/** Starts GameActivity and plays until READY and GO have passed. */
	static ActivityController<GameActivity> ready(Intent intent) {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		until(() -> GameActivity.isGameReady, 15);
		return controller;
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object game, String name) {
		try {
			Field field = GameActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static String report(GameActivity game) {
		return Play.<ChangeableText>get(game, "reportText").getText();
	}

	static Wave currentWave(GameActivity game) {
		return ((LevelScene) game.getEngine().getScene()).getWaves().getCurrentWave();
	}

	static HudScore score() {
		return get(null, "scoreHud");
	}

	static int enemyCount() {
		int count = 0;
		for (ArrayList<EnemyShip> group : GameActivity.enemies)
			count += group.size();
		return count;
	}

	static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void fireAt(float x, float y) {
		Bullet bullet = GameActivity.mBulletPool.obtainPoolItem();
		bullet.initBullet(x, y);
	}

	/** Ends the waves, waits for the boss and kills it. */
	static void beatLevel(GameActivity game) {
		// A health of 1000 keeps the ship alive while the level is forced on to its boss.
		GameActivity.ship.setHealth(1000);
		((LevelScene) game.getEngine().getScene()).getWaves().setWaves(99);
		for (ArrayList<EnemyShip> group : GameActivity.enemies)
			for (EnemyShip enemy : new ArrayList<EnemyShip>(group))
				enemy.removeFromScene();
		until(() -> report(game).equals("!WARNING!"), 5);
		Boss boss = get(game, "boss");
		until(() -> boss.isVisible() && boss.getY() > 0, 8);
		// A volley (a miss after each hit) kills the boss in one frame, with hits before the last.
		while (!boss.isKilled()) {
			for (int i = 0; i < 120; i++) {
				// Each pair aims one bullet at the boss's centre just below its top and one off
				// screen at (-100, CAMERA_HEIGHT).
				fireAt(boss.getX() + boss.getWidth() / 2, boss.getY() + 1);
				fireAt(-100, GameActivity.CAMERA_HEIGHT);
			}
			idle(0.05);
		}
	}
}
