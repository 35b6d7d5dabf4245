// Stand-in for AndEngine's ScreenCapture: on the update after capture(..) it writes a PNG of the asked
// size to the path. Nothing is rendered, so the picture is blank.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
    private int mCaptureWidth;
    private int mCaptureHeight;
    private String mFilePath;
    private IScreenCaptureCallback mCallback;

    /**
     * The capture x and y are ignored, and the blank picture has only the asked size, while
     * AndEngine reads the pixels from that spot of the rendered surface.
     */
    public void capture(int pCaptureX, int pCaptureY, int pCaptureWidth, int pCaptureHeight, String pFilePath, IScreenCaptureCallback pCallback) {
        mCaptureWidth = pCaptureWidth;
        mCaptureHeight = pCaptureHeight;
        mFilePath = pFilePath;
        mCallback = pCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        IScreenCaptureCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            try (FileOutputStream out = new FileOutputStream(mFilePath)) {
                Bitmap.createBitmap(mCaptureWidth, mCaptureHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                callback.onScreenCaptureFailed(mFilePath, e);
                return;
            }
            callback.onScreenCaptured(mFilePath);
        }
    }

    public interface IScreenCaptureCallback {
        void onScreenCaptured(String pFilePath);

        void onScreenCaptureFailed(String pFilePath, Exception pException);
    }
}
