// Stand-in for AndEngine's TiledTextureRegion: the tiles an animated sprite moves through.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TiledTextureRegion implements ITextureRegion {
    private final Texture mTexture;
    private final ITextureRegion[] mTextureRegions;

    public TiledTextureRegion(Texture pTexture, ITextureRegion... pTextureRegions) {
        mTexture = pTexture;
        mTextureRegions = pTextureRegions;
    }

    public int getTileCount() {
        return mTextureRegions.length;
    }
}
