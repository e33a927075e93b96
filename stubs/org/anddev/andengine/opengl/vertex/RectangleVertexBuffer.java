// Stand-in for AndEngine's RectangleVertexBuffer: a shared quad size; there is no GL to upload it to.
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
	public RectangleVertexBuffer(final int pDrawType) {
	}

	/**
	 * Empty here, unlike AndEngine, which writes the quad's corners into the buffer.
	 */
	public void update(final float pWidth, final float pHeight) {
	}
}
