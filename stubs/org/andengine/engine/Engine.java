// Stand-in for AndEngine's Engine (AndEngine is served by no registry here): no OpenGL and no
// rendering. While started it ticks on the main Looper, running the update-thread queue and then
// updating the scene and the camera's HUD; it hands touches on the game view to the HUD and scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener, Runnable {
    private static final long TICK_MILLIS = 16;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final List<Runnable> mUpdateThreadQueue = new ArrayList<Runnable>();
    private Scene mScene;
    private long mLastTick;

    /**
     * Only the camera is taken from the options; AndEngine's Engine also applies the other
     * options.
     */
    public Engine(EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        mUpdateThreadQueue.add(pRunnable);
    }

    public void start() {
        mLastTick = SystemClock.uptimeMillis();
        mHandler.postDelayed(this, TICK_MILLIS);
    }

    public void stop() {
        mHandler.removeCallbacks(this);
    }

    /** One tick of the update thread. */
    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        float seconds = (now - mLastTick) / 1000f;
        mLastTick = now;
        List<Runnable> queued = new ArrayList<Runnable>(mUpdateThreadQueue);
        mUpdateThreadQueue.clear();
        for (Runnable runnable : queued) {
            runnable.run();
        }
        if (mScene != null) {
            mScene.onUpdate(seconds);
        }
        if (mCamera.getHUD() != null) {
            mCamera.getHUD().onUpdate(seconds);
        }
        mHandler.postDelayed(this, TICK_MILLIS);
    }

    /** Scales the view's coordinates to the camera and offers the touch to the HUD, then the scene. */
    @Override
    public boolean onTouch(View pView, MotionEvent pEvent) {
        TouchEvent touch = new TouchEvent(pEvent.getActionMasked(),
                pEvent.getX() * mCamera.getWidth() / pView.getWidth(),
                pEvent.getY() * mCamera.getHeight() / pView.getHeight());
        if ((mCamera.getHUD() == null || !mCamera.getHUD().onSceneTouchEvent(touch)) && mScene != null) {
            mScene.onSceneTouchEvent(touch);
        }
        return true;
    }
}
