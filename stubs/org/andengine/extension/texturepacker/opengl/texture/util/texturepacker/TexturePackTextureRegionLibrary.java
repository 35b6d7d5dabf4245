// Stand-in for AndEngine's TexturePackTextureRegionLibrary: a pack's regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
    private final Map<Integer, TexturePackerTextureRegion> mRegions = new HashMap<Integer, TexturePackerTextureRegion>();

    public void put(TexturePackerTextureRegion pRegion) {
        mRegions.put(pRegion.getID(), pRegion);
    }

    /** Null for an id the pack lacks. */
    public TexturePackerTextureRegion get(int pID) {
        return mRegions.get(pID);
    }
}
