// Stand-in for AndEngine's Entity: position, size, visibility, scale and rotation about the centre,
// alpha, children, modifiers and update handlers. Nothing is drawn. Each update works on copies of
// its lists, so handlers and listeners may register, unregister, clear or attach while it runs.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private float mScale = 1;
    private float mRotation;
    private float mAlpha = 1;
    private boolean mVisible = true;
    private Entity mParent;
    private final List<Entity> mChildren = new ArrayList<Entity>();
    private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    @Override
    public void setX(float pX) {
        mX = pX;
    }

    @Override
    public void setY(float pY) {
        mY = pY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public float getScaleX() {
        return mScale;
    }

    @Override
    public void setScale(float pScale) {
        mScale = pScale;
    }

    @Override
    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    @Override
    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    /**
     * AndEngine's Entity throws IllegalStateException when the child already has a parent; this
     * stub re-parents it unchecked, and the old parent keeps it in its list.
     */
    public void attachChild(Entity pEntity) {
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public void detachChildren() {
        for (Entity child : mChildren) {
            child.mParent = null;
        }
        mChildren.clear();
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    /** Runs the handlers, then the modifiers (dropping the finished ones), then the children. */
    public void onUpdate(float pSecondsElapsed) {
        // AndEngine's Entity runs its modifiers before its update handlers; this stub runs the
        // handlers first, so a handler sees values from before this update's modifier step.
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
            if (mEntityModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        for (Entity child : new ArrayList<Entity>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /** Maps a local x to the scene, through the scale about the centre of this and each parent. */
    public float convertLocalToSceneX(float pX) {
        // Rotation is left out, while AndEngine folds it into the local-to-scene transformation.
        float x = mX + mWidth / 2 + (pX - mWidth / 2) * mScale;
        return mParent == null ? x : mParent.convertLocalToSceneX(x);
    }

    public float convertLocalToSceneY(float pY) {
        float y = mY + mHeight / 2 + (pY - mHeight / 2) * mScale;
        return mParent == null ? y : mParent.convertLocalToSceneY(y);
    }
}
