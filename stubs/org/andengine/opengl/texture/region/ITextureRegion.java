// Stand-in for AndEngine's ITextureRegion: what a sprite shows.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
}
