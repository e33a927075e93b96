// Stand-in for AndEngine's BuildableTexture: a texture whose regions are packed by build().
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;

public class BuildableTexture extends Texture {
	public BuildableTexture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	/** Fails when the images together are larger than the sheet. */
	public void build(final ITextureBuilder pTextureBuilder) throws ITextureBuilder.TextureSourcePackingException {
		// Compares areas only, unlike AndEngine's builder, which packs the regions themselves.
		if (this.mTextureSourcesArea > this.mWidth * this.mHeight) {
			throw new ITextureBuilder.TextureSourcePackingException();
		}
	}
}
