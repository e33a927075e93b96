// Stand-in for AndEngine's FontFactory: loads the typeface from the assets, and reads the same file to measure text.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final float pSize, final boolean pAntialias, final int pColor) {
		final Typeface typeface = Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath);
		try {
			// AndEngine's factory does not read the file a second time to measure text.
			final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
			final java.awt.Font metricsFont = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in);
			in.close();
			return new Font(pTexture, typeface, metricsFont, pSize, pAntialias, pColor);
		} catch (final Exception e) {
			throw new IllegalArgumentException("Failed loading font " + sAssetBasePath + pAssetPath, e);
		}
	}
}
