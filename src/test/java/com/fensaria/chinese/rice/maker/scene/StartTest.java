/*
 * Checks start-up: the game opens on the splash, and after 4100 ms of idled time the scene manager
 * shows the menu with the theme music playing. A soundInfo of 1 stored before launch keeps the
 * music off.
 */
package com.fensaria.chinese.rice.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fensaria.chinese.rice.maker.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashThenMenuWithThemeMusic() {
        GameRunner run = new GameRunner();
        assertTrue(run.game.getEngine().getScene() instanceof SplashScene);
        run.idle(4100);
        assertSame(GameRunner.scenes().getMenuInstance(), run.game.getEngine().getScene());
        assertEquals(SceneManager.SceneType.SCENE_MENU_SCENE, GameRunner.scenes().getCurSceneType());
        assertTrue(SoundClass.getInstance().theme_music.isPlaying());
    }

    @Test
    public void storedMuteKeepsThemeMusicSilent() {
        // Committed before the activity is built, so onCreateResources already reads 1 from the
        // same "settings" file that Game uses.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putInt("soundInfo", 1).commit();
        GameRunner run = new GameRunner();
        run.idle(4100);
        assertSame(GameRunner.scenes().getMenuInstance(), run.game.getEngine().getScene());
        assertFalse(SoundClass.getInstance().theme_music.isPlaying());
    }
}
