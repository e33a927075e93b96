/*
 * Plays GameActivity under Robolectric with the Play helpers. Each test lets READY and GO pass,
 * then drives the game with touches, back presses, injected bullets, dropped items and forced
 * level ends. Much of the game's state is static on GameActivity, so the tests read it there
 * directly.
 */
package com.talvovex.spacewar.game;

import static com.talvovex.spacewar.game.Play.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.talvovex.spacewar.enemies.EnemyBullet;
import com.talvovex.spacewar.enemies.EnemyShip;
import com.talvovex.spacewar.hud.HealthBarHud;
import com.talvovex.spacewar.item.Item;
import com.talvovex.spacewar.level.Level;
import com.talvovex.spacewar.player.PlayerShip;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void playsTheFirstLevel() throws InterruptedException {
		GameActivity game = ready(new Intent()).get();
		assertEquals("enemy_1", currentWave(game).getType(0));
		// enemyCount sums every enemy group; the first wave should spawn three ships within 3 s.
		until(() -> enemyCount() == 3, 3);
		EnemyShip enemy = GameActivity.enemies.get(0).get(0);
		float x = enemy.getX();
		idle(1);
		assertNotEquals(x, enemy.getX(), 0.1);

		// Type enemy_1 takes two hits; each hit scores.
		for (int i = 0; i < 2; i++) {
			// Each bullet is aimed at the enemy's horizontal centre on its top edge.
			fireAt(enemy.getX() + enemy.getWidth() / 2, enemy.getY());
			idle(0.05);
		}
		assertTrue(enemy.isKilled());
		assertEquals(200, score().getScore());
		assertFalse(GameActivity.explosions.isEmpty());

		// The ship fires by itself, every 400 ms of real time.
		GameActivity.bullets.clear();
		// Thread.sleep is used rather than idle because the fire timer follows real time; 450 ms
		// passes one 400 ms period, and the short idle runs the update that fires.
		Thread.sleep(450);
		idle(0.02);
		assertEquals(1, GameActivity.bullets.size());

		float shipX = GameActivity.ship.getX();
		touch(game, MotionEvent.ACTION_DOWN, 100, 300);
		touch(game, MotionEvent.ACTION_MOVE, 140, 300);
		touch(game, MotionEvent.ACTION_MOVE, 150, 300);
		touch(game, MotionEvent.ACTION_UP, 150, 300);
		// The drag totals 50 px (100 to 140 to 150), and the ship is expected to move by the same
		// 50, within half a pixel.
		assertEquals(shipX + 50, GameActivity.ship.getX(), 0.5);
	}

	/**
	 * Puts an enemy bullet inside the ship, at its horizontal centre 20 px below its top, so the
	 * next update counts it as a hit.
	 */
	private static void shoot(GameActivity game, PlayerShip ship) {
		new EnemyBullet(ship.getX() + ship.getWidth() / 2, ship.getY() + 20, 0,
				GameActivity.mEnemyBulletTextureRegion, game.getEngine()).addToScene();
	}

	@Test
	public void hitsCostHealthUntilTheGameIsOver() {
		GameActivity game = ready(new Intent()).get();
		PlayerShip ship = GameActivity.ship;
		HealthBarHud hud = get(game, "healthHud");
		float fullBar = hud.health_bar.getWidth();
		shoot(game, ship);
		idle(0.1);
		assertEquals(85, ship.getHealth());
		assertEquals(fullBar * 86 / 100, hud.health_bar.getWidth(), 0.5);

		// 700 beats every empty slot, so the entry should land at rank 0.
		score().setScore(700);
		ship.setHealth(10);
		// 1.1 s outlasts the one-second protection after the first hit, so the next hit counts;
		// with 10 health, a 15-point hit is fatal.
		idle(1.1);
		// Two hits in one frame (a miss between them) end the game once.
		shoot(game, ship);
		new EnemyBullet(10, 10, 0, GameActivity.mEnemyBulletTextureRegion, game.getEngine()).addToScene();
		shoot(game, ship);
		until(() -> report(game).equals("GAME\nOVER"), 1);
		assertTrue(GameActivity.isGameOver);
		until(() -> !game.getEngine().isRunning(), 5);
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.name)).setText("ACE");
		dialog.findViewById(R.id.enter_name_btn).performClick();
		assertTrue(game.isFinishing());
		// Fresh Highscore objects read the committed preferences, so this checks the save rather
		// than memory.
		assertEquals("ACE", new Highscore(game).getName(0));
		assertEquals(700, new Highscore(game).getScore(0));
	}

	@Test
	public void bossesLeadToTheNextLevelsAndTheEnd() {
		ActivityController<GameActivity> controller = ready(new Intent());
		GameActivity game = controller.get();
		beatLevel(game);
		until(() -> report(game).equals("LEVEL CLEARED"), 1);
		Level level = get(game, "level");
		until(() -> level.getLevel() == 1 && GameActivity.isGameReady, 15);
		// A first group of 4 enemies identifies level 1's file.
		assertEquals(4, currentWave(game).getCount(0));
		beatLevel(game);
		until(() -> level.getLevel() == 2 && GameActivity.isGameReady, 15);
		beatLevel(game);
		until(() -> report(game).equals("CONGRATULATION"), 5);
		until(() -> !game.getEngine().isRunning(), 6);

		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.enter_name_btn).performClick();
		// On this final dialog the button restarts the engine instead of finishing, and 3 more
		// seconds show the activity stays open.
		assertTrue(game.getEngine().isRunning());
		assertFalse(Play.<HealthBarHud>get(game, "healthHud").bound.isVisible());
		idle(3);
		assertFalse(game.isFinishing());
		controller.pause().stop().destroy();
		// Destroying the activity after the last level leaves saved level 0, while
		// theNextLevelStartsCleanAndIsSaved gets 1 mid-game.
		assertEquals(0, new SavePreference(game).getLevel());
	}

	/**
	 * Adds an item of the given type at (x, y), using a clone of the static item texture region
	 * read by reflection with a null instance.
	 */
	private static Item drop(GameActivity game, int type, float x, float y) {
		Item item = new Item(type, x, y, Play.<TiledTextureRegion>get(null, "mItemTextureRegion").clone(),
				game.getEngine());
		item.addToScene();
		return item;
	}

	@Test
	public void itemsActWhenCaught() throws InterruptedException {
		GameActivity game = ready(new Intent()).get();
		PlayerShip ship = GameActivity.ship;
		float x = ship.getX() + ship.getWidth() / 2;
		for (int type = 0; type < 3; type++)
			drop(game, type, x, ship.getY() + 20);
		drop(game, Item.ARMOR, x, ship.getY() + 20);
		ship.setHealth(40);
		idle(0.05);
		assertEquals(2, ship.getArmor(), 0);
		// Health goes from 40 to 65, the 25 that addHealth gives in PlayerShipTest; armor is at
		// its cap of 2.
		assertEquals(65, ship.getHealth());
		assertTrue(ship.isProtected());
		// At armor 2 the ship fires every 200 ms instead of every 400.
		Thread.sleep(450);
		idle(0.02);
		GameActivity.bullets.clear();
		Thread.sleep(250);
		idle(0.02);
		assertEquals(1, GameActivity.bullets.size());

		until(() -> enemyCount() > 0, 3);
		until(() -> GameActivity.enemies.get(0).get(0).getY() > 0, 3);
		drop(game, Item.BOMB, x, ship.getY() + 20);
		idle(0.05);
		assertTrue(GameActivity.enemies.get(0).get(0).isKilled());
		assertTrue(score().getScore() >= 100);
	}

	@Test
	public void theNextLevelStartsCleanAndIsSaved() {
		ActivityController<GameActivity> controller = ready(new Intent());
		GameActivity game = controller.get();
		drop(game, Item.SHIELD, GameActivity.ship.getX() + 20, GameActivity.ship.getY() + 20);
		beatLevel(game);
		Level level = get(game, "level");
		until(() -> level.getLevel() == 1 && GameActivity.isGameReady, 15);

		score().setScore(score().getScore() + 1500);
		game.makeExplosion(20, 10);
		// The newest entry of items is taken as the one makeExplosion added; half a second later
		// it must be visible and have moved below y 20.
		Item item = GameActivity.items.get(GameActivity.items.size() - 1);
		idle(0.5);
		assertTrue(item.isVisible());
		assertTrue(item.getY() > 20);

		controller.pause().stop().destroy();
		assertEquals(1, new SavePreference(game).getLevel());
	}

	@Test
	public void backPausesAndResumes() {
		ActivityController<GameActivity> controller = ready(new Intent());
		GameActivity game = controller.get();
		Scene scene = game.getEngine().getScene();
		until(() -> enemyCount() > 0, 3);
		EnemyShip enemy = GameActivity.enemies.get(0).get(0);

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back opens the pause menu as a child scene, and the unchanged y after 1 s shows the
		// enemies are frozen.
		assertTrue(scene.hasChildScene());
		float y = enemy.getY();
		idle(1);
		assertEquals(y, enemy.getY(), 0);

		// RESUME is the middle of the three items, at the centre.
		View surface = game.findViewById(R.id.game_id);
		touch(game, MotionEvent.ACTION_DOWN, surface.getWidth() / 2f, surface.getHeight() / 2f);
		touch(game, MotionEvent.ACTION_UP, surface.getWidth() / 2f, surface.getHeight() / 2f);
		assertFalse(scene.hasChildScene());
		idle(0.5);
		assertNotEquals(y, enemy.getY(), 0.1);

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(scene.hasChildScene());

		controller.pause().resume();
		assertTrue(scene.hasChildScene());
		// QUIT lies one item (48 px, scaled by the menu's 2 * SCALE) below the centre.
		float quitY = (GameActivity.CAMERA_HEIGHT / 2f + 48 * 2 * GameActivity.SCALE) * surface.getHeight()
				/ GameActivity.CAMERA_HEIGHT;
		touch(game, MotionEvent.ACTION_DOWN, surface.getWidth() / 2f, quitY);
		touch(game, MotionEvent.ACTION_UP, surface.getWidth() / 2f, quitY);
		assertTrue(game.isFinishing());
	}
}
