// Stand-in for AndEngine's TextureManager: keeps the textures loaded; nothing reaches a GPU.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
    private final Set<Texture> mTexturesLoaded = new HashSet<Texture>();

    public boolean loadTexture(Texture pTexture) {
        return mTexturesLoaded.add(pTexture);
    }

    public boolean unloadTexture(Texture pTexture) {
        return mTexturesLoaded.remove(pTexture);
    }
}
