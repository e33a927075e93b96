/*
 * A two-layer Scene that also owns one WaveList, which Level empties and refills in place for
 * every level.
 */
package com.talvovex.spacewar.level;

import org.anddev.andengine.entity.scene.Scene;

/**
 * The one scene of a game: the first layer holds the game's objects, the last the HUD. The waves
 * are those of the level being played.
 */
public class LevelScene extends Scene {
	private WaveList waves = new WaveList();

	public LevelScene() {
		super(2);
	}

	public WaveList getWaves() {
		return waves;
	}
}
