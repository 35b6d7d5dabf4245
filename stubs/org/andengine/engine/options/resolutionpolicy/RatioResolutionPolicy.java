// Stand-in for AndEngine's RatioResolutionPolicy; the engine scales touches to the camera instead.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
    /**
     * Ratios are ignored here; AndEngine fits the surface to their aspect.
     */
    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
    }
}
