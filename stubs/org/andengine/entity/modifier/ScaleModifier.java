// Stand-in for AndEngine's ScaleModifier: changes the entity's scale from-to over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends SingleValueSpanEntityModifier {
    public ScaleModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo, null, null);
    }

    public ScaleModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, null, pEaseFunction);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pValue) {
        pEntity.setScale(pValue);
    }
}
