// Stand-in for AndEngine's MoveYModifier: changes the entity's y from-to over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends SingleValueSpanEntityModifier {
    public MoveYModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo, null, null);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pValue) {
        pEntity.setY(pValue);
    }
}
