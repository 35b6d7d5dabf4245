// Stand-in for AndEngine's BaseGameActivity: builds the engine from onCreateEngineOptions(), shows a
// plain view whose touches go to the engine (nothing is rendered on it), runs the resource, scene and
// populate steps through their callbacks, and ticks the engine while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        EngineOptions engineOptions = onCreateEngineOptions();
        mEngine = new Engine(engineOptions);
        if (engineOptions.isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Any orientation other than LANDSCAPE_FIXED becomes fixed portrait here, whereas
        // AndEngine maps its sensor variants to sensor orientations.
        setRequestedOrientation(engineOptions.getScreenOrientation() == ScreenOrientation.LANDSCAPE_FIXED
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View renderView = new View(this);
        renderView.setOnTouchListener(mEngine);
        setContentView(renderView);
        onCreateResources(new OnCreateResourcesCallback() {
            @Override
            public void onCreateResourcesFinished() {
                onCreateScene(new OnCreateSceneCallback() {
                    @Override
                    public void onCreateSceneFinished(Scene pScene) {
                        mEngine.setScene(pScene);
                        // The populate callback here does nothing, whereas AndEngine's continues
                        // into its own game-created step.
                        onPopulateScene(pScene, new OnPopulateSceneCallback() {
                            @Override
                            public void onPopulateSceneFinished() {
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        mEngine.stop();
        super.onPause();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public void toastOnUIThread(final String pText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseGameActivity.this, pText, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
