// Stand-in for AndEngine's TextureRegion: a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TextureRegion implements ITextureRegion {
    protected final Texture mTexture;
    protected final float mX;
    protected final float mY;
    protected final float mWidth;
    protected final float mHeight;

    /**
     * Only stores the rectangle; AndEngine also computes UVs here.
     */
    public TextureRegion(Texture pTexture, float pX, float pY, float pWidth, float pHeight) {
        mTexture = pTexture;
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }
}
