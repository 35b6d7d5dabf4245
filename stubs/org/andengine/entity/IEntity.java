// Stand-in for AndEngine's IEntity: the properties that entity modifiers change.
package org.andengine.entity;

public interface IEntity {
    void setX(float pX);

    void setY(float pY);

    void setRotation(float pRotation);

    void setScale(float pScale);

    void setAlpha(float pAlpha);
}
