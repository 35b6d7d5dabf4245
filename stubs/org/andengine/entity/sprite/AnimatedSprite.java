// Stand-in for AndEngine's AnimatedSprite: the current tile moves through the given frames with
// game time, looping or stopping on the last one.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
    private final TiledTextureRegion mTiledTextureRegion;
    private long[] mFrameDurations;
    private int[] mFrames;
    private boolean mLoop;
    private long mAnimationMillis;
    private int mCurrentTileIndex;

    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
        mTiledTextureRegion = pTiledTextureRegion;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    /** Every tile of the region in turn, each for the same duration. */
    public void animate(long pFrameDurationEach, boolean pLoop) {
        long[] durations = new long[mTiledTextureRegion.getTileCount()];
        int[] frames = new int[durations.length];
        for (int i = 0; i < frames.length; i++) {
            durations[i] = pFrameDurationEach;
            frames[i] = i;
        }
        animate(durations, frames, pLoop);
    }

    public void animate(long[] pFrameDurations, int[] pFrames) {
        animate(pFrameDurations, pFrames, true);
    }

    public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mLoop = pLoop;
        mAnimationMillis = 0;
        mCurrentTileIndex = pFrames[0];
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mFrames != null) {
            // Each update's time is rounded to whole milliseconds before it is added, so an update
            // under half a millisecond adds nothing; AndEngine keeps the animation clock in
            // nanoseconds.
            mAnimationMillis += Math.round(pSecondsElapsed * 1000);
            long total = 0;
            for (long duration : mFrameDurations) {
                total += duration;
            }
            long time = mLoop ? mAnimationMillis % total : Math.min(mAnimationMillis, total - 1);
            int frame = 0;
            while (time >= mFrameDurations[frame]) {
                time -= mFrameDurations[frame++];
            }
            mCurrentTileIndex = mFrames[frame];
        }
        super.onUpdate(pSecondsElapsed);
    }
}
