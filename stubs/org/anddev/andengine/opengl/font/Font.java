// Stand-in for AndEngine's Font: a typeface at a size; it measures text with the same font file, and draws nothing.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import java.awt.font.FontRenderContext;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private static final FontRenderContext FONT_RENDER_CONTEXT = new FontRenderContext(null, true, true);

	private final Typeface mTypeface;
	private final java.awt.Font mMetricsFont;

	/**
	 * Texture, antialias and colour go unused, unlike AndEngine, which renders glyphs into the
	 * texture with them.
	 */
	public Font(final Texture pTexture, final Typeface pTypeface, final java.awt.Font pMetricsFont,
			final float pSize, final boolean pAntialias, final int pColor) {
		this.mTypeface = pTypeface;
		this.mMetricsFont = pMetricsFont.deriveFont(pSize);
	}

	public float getStringWidth(final String pText) {
		return (float) this.mMetricsFont.getStringBounds(pText, FONT_RENDER_CONTEXT).getWidth();
	}

	public float getLineHeight() {
		return this.mMetricsFont.getSize2D();
	}
}
