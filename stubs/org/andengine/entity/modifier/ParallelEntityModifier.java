// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together until all end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private boolean mFinished;

    public ParallelEntityModifier(IEntityModifier... pModifiers) {
        // AndEngine rejects an empty modifier list with IllegalArgumentException; this stub
        // accepts it.
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float used = 0;
        mFinished = true;
        for (IEntityModifier modifier : mModifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
            mFinished &= modifier.isFinished();
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mFinished = false;
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
