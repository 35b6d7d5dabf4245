// Stand-in for AndEngine's MusicManager: the engine's owner of its music; no sound is output.
package org.andengine.audio.music;

/**
 * Empty, unlike AndEngine's, which tracks its Music objects.
 */
public class MusicManager {
}
