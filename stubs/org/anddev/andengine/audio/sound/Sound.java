// Stand-in for AndEngine's Sound: a loaded sound effect; it plays nothing.
package org.anddev.andengine.audio.sound;

public class Sound {
	/**
	 * Plays nothing, unlike AndEngine, which plays the sound.
	 */
	public void play() {
	}
}
