// Stand-in for AndEngine's LoopEntityModifier: restarts its modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(IEntityModifier pModifier) {
        mModifier = pModifier;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float used = 0;
        while (used < pSecondsElapsed) {
            float step = mModifier.onUpdate(pSecondsElapsed - used, pItem);
            used += step;
            if (mModifier.isFinished()) {
                mModifier.reset();
            }
            if (step == 0) {
                break;
            }
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void reset() {
        mModifier.reset();
    }
}
