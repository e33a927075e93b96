// Stand-in for AndEngine's ITextureSource.
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
}
