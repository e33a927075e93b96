/*
 * Plain JUnit checks of Wave's wrapping path list and WaveList's cursor, needing no Android
 * runtime.
 */
package com.talvovex.spacewar.level;

import static org.junit.Assert.*;

import org.junit.Test;

public class WaveTest {
	@Test
	public void pathsWrapAroundTheList() {
		Wave wave = new Wave();
		wave.setPath("3,7,2");
		assertEquals(3, wave.getPath(0, 0));
		assertEquals(2, wave.getPath(0, 2));
		// Index 4 wraps modulo the three paths to index 1, giving 7.
		assertEquals(7, wave.getPath(0, 4));
	}

	@Test
	public void theListEndsAfterItsLastWaveAndClamps() {
		WaveList list = new WaveList();
		Wave first = new Wave();
		Wave second = new Wave();
		list.addWave(first);
		list.addWave(second);
		list.next();
		assertSame(second, list.getCurrentWave());
		list.next();
		assertNull(list.getCurrentWave());
		// A negative index clamps to the first wave, and one past the end to no wave.
		list.setWaves(-3);
		assertSame(first, list.getCurrentWave());
		list.setWaves(9);
		assertNull(list.getCurrentWave());
		list.reset();
		assertSame(first, list.getCurrentWave());
	}
}
