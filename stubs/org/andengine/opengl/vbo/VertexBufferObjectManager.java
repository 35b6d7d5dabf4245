// Stand-in for AndEngine's VertexBufferObjectManager: with nothing rendered it holds no buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
