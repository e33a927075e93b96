// Stand-in for AndEngine's SoundManager: there is no audio output, so it holds nothing.
package org.anddev.andengine.audio.sound;

/**
 * Empty, unlike AndEngine, whose manager holds a SoundPool.
 */
public class SoundManager {
}
