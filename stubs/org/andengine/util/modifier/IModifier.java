// Stand-in for AndEngine's IModifier: updated with game time until finished.
package org.andengine.util.modifier;

public interface IModifier<T> {
    /** Returns the seconds of pSecondsElapsed that this modifier used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
