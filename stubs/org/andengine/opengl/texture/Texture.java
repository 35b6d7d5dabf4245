// Stand-in for AndEngine's Texture: a sized texture of the texture manager; holds no pixels.
package org.andengine.opengl.texture;

public class Texture {
    private final TextureManager mTextureManager;
    private final int mWidth;
    private final int mHeight;

    public Texture(TextureManager pTextureManager, int pWidth, int pHeight) {
        mTextureManager = pTextureManager;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void load() {
        mTextureManager.loadTexture(this);
    }

    public void unload() {
        mTextureManager.unloadTexture(this);
    }
}
