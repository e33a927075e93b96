// Stand-in for AndEngine's ITextureBuilder and its packing failure.
package org.anddev.andengine.opengl.texture.builder;

public interface ITextureBuilder {
	public static class TextureSourcePackingException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
