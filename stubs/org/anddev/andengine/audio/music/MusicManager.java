// Stand-in for AndEngine's MusicManager: there is no audio output, so it holds nothing.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
