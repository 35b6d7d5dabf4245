// Stand-in for AndEngine's Sprite: a sized entity that can be a touch area and collide; not drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    /** True when the scene point lies in this sprite's scene bounds (rotation is ignored). */
    public boolean contains(float pX, float pY) {
        return pX >= convertLocalToSceneX(0) && pX < convertLocalToSceneX(mWidth)
                && pY >= convertLocalToSceneY(0) && pY < convertLocalToSceneY(mHeight);
    }

    /** True when the scene bounds of the two sprites overlap. */
    public boolean collidesWith(Sprite pOther) {
        // Rotation is ignored here; AndEngine's collidesWith tests the rotated shapes.
        return convertLocalToSceneX(0) < pOther.convertLocalToSceneX(pOther.mWidth)
                && pOther.convertLocalToSceneX(0) < convertLocalToSceneX(mWidth)
                && convertLocalToSceneY(0) < pOther.convertLocalToSceneY(pOther.mHeight)
                && pOther.convertLocalToSceneY(0) < convertLocalToSceneY(mHeight);
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
