/*
 * Checks SavePreference's defaults with nothing saved, and that options and progress written by
 * one instance are read back by a new one from the shared preferences.
 */
package com.talvovex.spacewar.game;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavePreferenceTest {
	@Test
	public void defaultsAreSoundMusicVibrateAndTouchWithNoSavedGame() {
		SavePreference preference = new SavePreference(RuntimeEnvironment.getApplication());
		assertTrue(preference.getSoundEffects() && preference.getMusic() && preference.getVibrateOption());
		assertFalse(preference.useSensor());
		assertEquals(0, preference.getLevel());
	}

	@Test
	public void savedOptionsAndGameOutliveTheInstance() {
		SavePreference preference = new SavePreference(RuntimeEnvironment.getApplication());
		preference.saveOption(false, true, false, true);
		preference.saveLevel(2, 4500, 1);
		// A second instance proves the values reached the preferences, not just fields of the
		// first object.
		SavePreference saved = new SavePreference(RuntimeEnvironment.getApplication());
		assertFalse(saved.getMusic());
		assertTrue(saved.getSoundEffects());
		assertFalse(saved.getVibrateOption());
		assertTrue(saved.useSensor());
		assertEquals(2, saved.getLevel());
		assertEquals(4500, saved.getSore());
		assertEquals(1, saved.getArmor());
	}
}
