/*
 * Checks MenuActivity's seven buttons under Robolectric, reading each click's result from the next
 * started intent or the latest dialog. The continue and options tests then start GameActivity with
 * Play.ready to see the saved progress and settings used. A fresh menu is built before every test.
 */
package com.talvovex.spacewar.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	private MenuActivity menu;

	@Before
	public void openMenu() {
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private Intent click(int button) {
		menu.findViewById(button).performClick();
		// Returns the intent the click started, or null when it started none.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void showsSevenButtonsInTheGameFont() {
		int[] ids = { R.id.btnStartGame, R.id.btnContinue, R.id.btnHighscore, R.id.btnOptions,
				R.id.btnGetFullGame, R.id.btnAbout, R.id.btnExit };
		String[] words = { "Start Game", "Continue", "High Score", "Options", "Get Full Game", "About", "Exit" };
		for (int i = 0; i < ids.length; i++) {
			TextView button = menu.findViewById(ids[i]);
			assertEquals(words[i], button.getText().toString());
			// A non-null typeface is the only check made of the game font.
			assertNotNull(button.getTypeface());
			assertTrue(button.hasOnClickListeners());
		}
	}

	@Test
	public void startGameOpensTheFirstLevel() {
		Intent game = click(R.id.btnStartGame);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		// No extras means the game uses its default first level.
		assertNull(game.getExtras());
	}

	@Test
	public void continueWithoutASaveStartsAFreshGame() {
		Intent game = click(R.id.btnContinue);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertNull(game.getExtras());
	}

	@Test
	public void continueResumesTheSavedGame() {
		// The arguments are level 1, score 2300 and armor 1, the order SavePreferenceTest also
		// reads back.
		new SavePreference(menu).saveLevel(1, 2300, 1);
		Intent intent = click(R.id.btnContinue);
		assertEquals(1, intent.getIntExtra("level", 0));

		GameActivity game = Play.ready(intent).get();
		assertEquals("enemy_1", Play.currentWave(game).getType(0));
		// A first group of 4 enemies marks level 1's file; score and armor come from the save.
		assertEquals(4, Play.currentWave(game).getCount(0));
		assertEquals(2300, Play.score().getScore());
		assertEquals(1, GameActivity.ship.getArmor(), 0);
	}

	@Test
	public void highScoreListsTenRanks() {
		new Highscore(menu).addScore("ZED", 900);
		click(R.id.btnHighscore);
		String list = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hs_tv)).getText().toString();
		String[] rows = list.split("\n");
		assertEquals(10, rows.length);
		// Rows pad the rank so the columns line up: rank 1 prints as "1  ." and rank 10 as "10.",
		// each followed by two spaces.
		assertEquals("1  .  ZED  900 points", rows[0]);
		assertTrue(rows[9].startsWith("10.  "));
	}

	@Test
	public void optionsAreSavedAndANewGameHonoursThem() {
		click(R.id.btnOptions);
		Dialog options = ShadowDialog.getLatestDialog();
		options.findViewById(R.id.game_sound).performClick();
		options.findViewById(R.id.bg_music).performClick();
		options.findViewById(R.id.enable_vibrate).performClick();
		// Each click flips one default (sound, music and vibration on, sensor off) and is saved at
		// once, as the fresh SavePreference shows.
		options.findViewById(R.id.sensor_control).performClick();
		SavePreference saved = new SavePreference(menu);
		assertFalse(saved.getSoundEffects() || saved.getMusic() || saved.getVibrateOption());
		assertTrue(saved.useSensor());

		// An earlier game left its flags on; the accelerometer is there.
		GameActivity.enable_soundeffect = GameActivity.enable_music = true;
		SensorManager sensors = (SensorManager) menu.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Play.ready(new Intent());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 2, 3, 0 }).setTimestamp(1).build());
		// For the reading (2, 3, 0), the vertical velocity is expected at 150 × SCALE.
		assertEquals(150 * GameActivity.SCALE, GameActivity.ship.getVelocityY(), 0.01);
		// The flags were set true just before, so false here shows the new game took them from the
		// saved options.
		assertFalse(GameActivity.enable_soundeffect || GameActivity.enable_music || GameActivity.enable_vibration);
		assertTrue(GameActivity.use_sensor);
	}

	@Test
	public void getFullGameOpensTheStorePage() {
		Intent store = click(R.id.btnGetFullGame);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.talvovex.spacewar.gamefull", store.getDataString());
	}

	@Test
	public void aboutScrollsItsText() {
		click(R.id.btnAbout);
		TextView about = ShadowDialog.getLatestDialog().findViewById(R.id.tv_about);
		assertEquals(menu.getString(R.string.about), about.getText().toString());
		// A set animation is the only check that the about text scrolls.
		assertNotNull(about.getAnimation());
	}

	@Test
	public void exitClosesTheMenu() {
		click(R.id.btnExit);
		assertTrue(menu.isFinishing());
	}
}
