/*
 * Checks Level against the app's real level resources: construction loads level 0, and next and
 * setLevel refill the same scene's waves and empty its two layers.
 */
package com.talvovex.spacewar.level;

import static org.junit.Assert.*;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	@Test
	public void readsTheFirstLevelFile() {
		Level level = new Level(RuntimeEnvironment.getApplication());
		assertEquals(0, level.getLevel());
		WaveList waves = level.getScene().getWaves();
		assertEquals(3, waves.getWaves().size());
		Wave second = waves.getWaves().get(1);
		assertEquals(2, second.size());
		assertEquals("enemy_2", second.getType(1));
		assertEquals(2, second.getCount(1));
		// getPath(1, 1) is the second entry of the second group's path list; indexes wrap, as
		// WaveTest shows.
		assertEquals(4, second.getPath(1, 1));
		assertEquals(0, second.getLoop(1));
		assertEquals(40, second.getExtraX(1));
		assertEquals(0, second.getExtraY(1));
		assertSame(waves.getWaves().get(0), waves.getCurrentWave());
	}

	@Test
	public void movingOnReadsTheNextFileAndEmptiesTheLayers() {
		Level level = new Level(RuntimeEnvironment.getApplication());
		LevelScene scene = level.getScene();
		Entity left = new Entity();
		Entity hud = new Entity();
		scene.getFirstChild().attachChild(left);
		scene.getLastChild().attachChild(hud);
		// Moves the cursor off the first wave so that the reload's rewind can be seen.
		scene.getWaves().next();

		level.next();
		assertEquals(1, level.getLevel());
		assertSame(scene, level.getScene());
		// detachChild returns false because next has already detached both entities.
		assertFalse(scene.getFirstChild().detachChild(left));
		assertFalse(scene.getLastChild().detachChild(hud));
		// Level 1 holds four waves and level 2 five, after level 0's three.
		assertEquals(4, scene.getWaves().getWaves().size());
		assertSame(scene.getWaves().getWaves().get(0), scene.getWaves().getCurrentWave());

		level.setLevel(2);
		assertEquals(5, scene.getWaves().getWaves().size());
	}
}
