// Stand-in for AndEngine's IResolutionPolicy; with nothing rendered, the stand-in lays out no surface.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
