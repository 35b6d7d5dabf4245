/*
 * Shows a full-screen splash image and, four seconds later, asks SceneManager to build the menu
 * scene. createScene records the instance, attaches the background and then starts the timer.
 */
package com.fensaria.chinese.rice.maker.scene;

import com.fensaria.chinese.rice.maker.manager.ResourceManager;
import com.fensaria.chinese.rice.maker.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class SplashScene extends Scene{
    
    Sprite Bg;
     /**
      * Set in createScene, so getSplashSceneInstance returns null until the scene has been built.
      */
     private static SplashScene instance;
     private TextureRegion bgRegion;
    
 public static SplashScene getSplashSceneInstance()
 {
     return instance;
 }

public void createScene(){
    
    instance = this;
    splashBg();

    moveToMenuScreen();
    
    
}

private void moveToMenuScreen() {
    
    // The timer is driven by this scene's updates, so it counts only while the scene is being
    // updated.
    registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback() {
        
        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {
            
            
            // Removing the handler inside its own callback makes the timer fire only once.
            unregisterUpdateHandler(pTimerHandler);
            
            SceneManager.getInstance().createMenuScene();
            
            
        }
    }));
}


private void splashBg() {
    
    bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_splash/splash.png");
    Bg = new Sprite(0, 0, 800, 480, bgRegion, ResourceManager.getInstance().vbom);
  
    attachChild(Bg);
}
}
