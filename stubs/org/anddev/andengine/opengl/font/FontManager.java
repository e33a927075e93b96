// Stand-in for AndEngine's FontManager: keeps the fonts it is asked to load.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;

public class FontManager {
	private final HashSet<Font> mFontsLoaded = new HashSet<Font>();

	public void loadFont(final Font pFont) {
		// Only keeps it, unlike AndEngine, which readies the font for drawing.
		this.mFontsLoaded.add(pFont);
	}
}
