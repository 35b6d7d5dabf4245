// Stand-in for AndEngine's Scene: the root entity with its touch areas. A touch is offered to the
// areas whose scene bounds hold it, in registration order or, front to back, the last registered
// first, until one returns true. Visibility is not checked; scale 0 puts an area out of reach.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final List<Sprite> mTouchAreas = new ArrayList<Sprite>();
    private boolean mFrontToBack;
    private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;

    public void registerTouchArea(Sprite pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public void unregisterTouchArea(Sprite pTouchArea) {
        mTouchAreas.remove(pTouchArea);
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        mFrontToBack = true;
    }

    public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
        mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionMoveEnabled = pEnabled;
    }

    /**
     * The binding flags go unused: each event is hit-tested anew, while AndEngine sends later
     * events to the area bound on down.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        List<Sprite> areas = new ArrayList<Sprite>(mTouchAreas);
        if (mFrontToBack) {
            Collections.reverse(areas);
        }
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        for (Sprite area : areas) {
            if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent,
                    x - area.convertLocalToSceneX(0), y - area.convertLocalToSceneY(0))) {
                return true;
            }
        }
        return false;
    }
}
