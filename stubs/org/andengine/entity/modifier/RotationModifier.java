// Stand-in for AndEngine's RotationModifier: changes the entity's rotation from-to over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends SingleValueSpanEntityModifier {
    public RotationModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo, null, null);
    }

    public RotationModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
        super(pDuration, pFrom, pTo, pListener, null);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pValue) {
        pEntity.setRotation(pValue);
    }
}
