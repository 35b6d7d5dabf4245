// Stand-in for AndEngine's TextureOptions: filtering has no meaning without a renderer.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
