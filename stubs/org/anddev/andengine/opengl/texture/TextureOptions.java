// Stand-in for AndEngine's TextureOptions: the filters a texture would be drawn with.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Both carry no settings, unlike AndEngine's filter and wrap values.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
