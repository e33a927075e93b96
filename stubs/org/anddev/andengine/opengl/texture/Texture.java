// Stand-in for AndEngine's Texture: a sheet of a fixed size that holds image regions; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

public class Texture {
	protected final int mWidth;
	protected final int mHeight;
	protected int mTextureSourcesArea;

	/**
	 * The options are dropped, unlike AndEngine, which filters and wraps the texture by them.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Places an image on the sheet; it must lie inside it. */
	public void addTextureSource(final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("Texture source of " + pWidth + " x " + pHeight + " at " + pX
					+ ", " + pY + " exceeds the texture of " + this.mWidth + " x " + this.mHeight);
		}
		this.mTextureSourcesArea += pWidth * pHeight;
	}

	public void clearTextureSources() {
		this.mTextureSourcesArea = 0;
	}
}
