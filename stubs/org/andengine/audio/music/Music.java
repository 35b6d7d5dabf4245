// Stand-in for AndEngine's Music: keeps the player's state (playing, position, looping, volume)
// without putting out any sound.
package org.andengine.audio.music;

public class Music {
    private boolean mPlaying;
    private boolean mLooping;
    private int mPosition;
    private float mVolume = 1;

    public boolean isPlaying() {
        return mPlaying;
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void seekTo(int pMilliseconds) {
        mPosition = pMilliseconds;
    }

    public void setLooping(boolean pLooping) {
        mLooping = pLooping;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }
}
