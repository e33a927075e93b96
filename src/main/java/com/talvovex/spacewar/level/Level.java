/*
 * Fills one LevelScene, kept for the whole game, with a level's enemy waves read from an XML raw
 * resource. setLevel records the index, empties both layers and clears the wave list. It then
 * parses the file with a pull parser into Wave objects and rewinds the list to its first wave.
 * next only calls setLevel with the following index.
 */
package com.talvovex.spacewar.level;

import android.content.Context;
import android.util.Xml;

import com.talvovex.spacewar.game.R;

import org.xmlpull.v1.XmlPullParser;

/**
 * Levels 0 to 2, each read from its raw level file into the scene's WaveList. The scene stays the
 * same for the whole game; changing the level empties its two layers.
 */
public class Level {
	private static final int[] LEVEL_FILES = { R.raw.level1, R.raw.level2, R.raw.level3 };

	private Context context;
	private LevelScene scene = new LevelScene();
	private int level;

	public Level(Context context) {
		this.context = context;
		setLevel(0);
	}

	public int getLevel() {
		return level;
	}

	public LevelScene getScene() {
		return scene;
	}

	public void next() {
		setLevel(level + 1);
	}

	public void setLevel(int level) {
		this.level = level;
		scene.getFirstChild().detachChildren();
		scene.getLastChild().detachChildren();
		// An index outside 0 to 2 throws ArrayIndexOutOfBoundsException here, after level has been
		// set and the layers emptied.
		loadWaves(LEVEL_FILES[level]);
	}

	/**
	 * Each wave element becomes a Wave; each of its enemy elements is one enemy group, given to
	 * every setter once, in the same order.
	 */
	private void loadWaves(int resource) {
		WaveList waves = scene.getWaves();
		waves.getWaves().clear();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(context.getResources().openRawResource(resource), null);
			Wave wave = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("wave")) {
					wave = new Wave();
					waves.addWave(wave);
				} else if (event == XmlPullParser.START_TAG && parser.getName().equals("enemy")) {
					// An enemy tag before any wave tag finds wave null, and the
					// NullPointerException is wrapped below.
					wave.setType(parser.getAttributeValue(null, "type"));
					// A missing count attribute hands null to parseInt, which throws
					// NumberFormatException.
					wave.setCount(Integer.parseInt(parser.getAttributeValue(null, "count")));
					wave.setPath(parser.getAttributeValue(null, "path"));
					wave.setLoop(parser.getAttributeValue(null, "loop"));
					wave.setExtraX(parser.getAttributeValue(null, "extraX"));
					wave.setExtraY(parser.getAttributeValue(null, "extraY"));
				}
			}
		} catch (Exception e) {
			// Any parse or read failure aborts with the level index; the waves read so far stay in
			// the list and reset is not reached.
			throw new RuntimeException("Cannot read level " + level, e);
		}
		waves.reset();
	}
}
