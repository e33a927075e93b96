/*
 * Stores settings and game progress in the private preferences file "SaveOption". The constructor
 * reads the four option flags once into fields, and saveOption writes them back, so the getters
 * return cached values. Level, score and armor are instead read from the preferences on every
 * call.
 */
package com.talvovex.spacewar.game;

import android.content.Context;
import android.content.SharedPreferences;

public class SavePreference {
	public static final String BG_MUSIC = "bg_music";
	public static final String GAME_SOUND = "game_sound";
	public static final String VIBRATE = "vibrate";
	public static final String USE_SENSOR = "controls_type";

	private SharedPreferences preferences;
	private boolean sound;
	private boolean music;
	private boolean vibrate;
	private boolean isSensorControl;

	public SavePreference(Context context) {
		// On first run, sound, music and vibrate default to on and sensor control to off.
		preferences = context.getSharedPreferences("SaveOption", Context.MODE_PRIVATE);
		sound = preferences.getBoolean(GAME_SOUND, true);
		music = preferences.getBoolean(BG_MUSIC, true);
		vibrate = preferences.getBoolean(VIBRATE, true);
		isSensorControl = preferences.getBoolean(USE_SENSOR, false);
	}

	public boolean useSensor() {
		return isSensorControl;
	}

	public boolean getSoundEffects() {
		return sound;
	}

	public boolean getMusic() {
		return music;
	}

	public boolean getVibrateOption() {
		return vibrate;
	}

	/**
	 * Updates the cached fields and writes all four keys in one synchronous commit; it returns
	 * true whatever the commit reports.
	 */
	public boolean saveOption(boolean bg_music, boolean game_sound,
			boolean vibrate_options, boolean use_sensor) {
		SharedPreferences.Editor editor = preferences.edit();
		music = bg_music;
		sound = game_sound;
		vibrate = vibrate_options;
		isSensorControl = use_sensor;
		editor.putBoolean(BG_MUSIC, bg_music);
		editor.putBoolean(GAME_SOUND, game_sound);
		editor.putBoolean(VIBRATE, vibrate_options);
		editor.putBoolean(USE_SENSOR, use_sensor);
		editor.commit();
		return true;
	}

	// Data
	// ----------------------------

	public static final String LEVEL = "level";
	public static final String SCORE = "score";
	public static final String ARMOR = "armor";

	/**
	 * Returns 0 when no level was saved, which MenuActivity treats as no saved game.
	 */
	public int getLevel() {
		return preferences.getInt(LEVEL, 0);
	}

	public int getSore() {
		return preferences.getInt(SCORE, 0);
	}

	public int getArmor() {
		return preferences.getInt(ARMOR, 0);
	}

	/**
	 * The health argument is stored under the ARMOR key, and all three values are written in a
	 * single commit.
	 */
	public boolean saveLevel(int level, int score, int health) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(LEVEL, level);
		editor.putInt(SCORE, score);
		editor.putInt(ARMOR, health);
		editor.commit();
		return true;
	}

}
