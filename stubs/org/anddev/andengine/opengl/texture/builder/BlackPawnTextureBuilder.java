// Stand-in for AndEngine's BlackPawnTextureBuilder: the packing strategy a BuildableTexture is built with.
package org.anddev.andengine.opengl.texture.builder;

public class BlackPawnTextureBuilder implements ITextureBuilder {
	/**
	 * The spacing is ignored, and nothing is packed.
	 */
	public BlackPawnTextureBuilder(final int pTextureSourceSpacing) {
	}
}
