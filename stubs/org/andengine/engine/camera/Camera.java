// Stand-in for AndEngine's Camera: the visible area of the scene and its HUD; nothing is rendered.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
    private final float mWidth;
    private final float mHeight;
    private HUD mHUD;

    /**
     * pX and pY are ignored, unlike AndEngine's Camera, which keeps them as the area's origin.
     */
    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(HUD pHUD) {
        mHUD = pHUD;
    }
}
