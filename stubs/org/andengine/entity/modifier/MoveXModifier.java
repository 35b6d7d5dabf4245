// Stand-in for AndEngine's MoveXModifier: changes the entity's x from-to over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueSpanEntityModifier {
    public MoveXModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo, null, null);
    }

    public MoveXModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, null, pEaseFunction);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pValue) {
        pEntity.setX(pValue);
    }
}
