/*
 * Checks the menu's touches. The settings panel opens at full scale, its sound switch stores 1
 * (theme paused) and then 2 (theme playing), and its close tap scales it back to 0. The more and
 * rate taps start VIEW intents for the store, and the back key opens an exit dialog whose no tap
 * closes it and stays on the menu.
 */
package com.fensaria.chinese.rice.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void settingsPanelSwitchesSoundAndCloses() {
        GameRunner run = GameRunner.atMenu();
        MenuScene menu = GameRunner.scenes().getMenuInstance();
        run.tap(697, 79);
        assertEquals(1, menu.setting_bg.getScaleX(), 0);
        // The switch alternates between 1 and 2 and never returns to 0, which stays the value for
        // settings that were never set.
        run.tap(458, 205);
        assertEquals(1, run.soundInfo());
        assertFalse(SoundClass.getInstance().theme_music.isPlaying());
        run.tap(458, 205);
        assertEquals(2, run.soundInfo());
        assertTrue(SoundClass.getInstance().theme_music.isPlaying());
        run.tap(556, 129);
        assertEquals(0, menu.setting_bg.getScaleX(), 0);
    }

    @Test
    public void moreAndRateOpenTheStore() {
        GameRunner run = GameRunner.atMenu();
        run.tap(597, 79);
        // getNextStartedActivity hands back started intents one by one in start order, so the next
        // call below sees the rate intent.
        Intent more = shadowOf(run.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://developer?id=Example+Game+Studio", more.getDataString());
        run.tap(97, 79);
        assertEquals("https://play.google.com/store/apps/details?id=com.fensaria.chinese.rice.maker",
                shadowOf(run.game).getNextStartedActivity().getDataString());
    }

    @Test
    public void backKeyOpensExitDialogAndNoClosesIt() {
        GameRunner run = GameRunner.atMenu();
        MenuScene menu = GameRunner.scenes().getMenuInstance();
        run.game.onBackPressed();
        // The 500 ms wait lets the dialog and its backdrop scale in before they are checked.
        run.idle(500);
        assertEquals(1, menu.dialog.getScaleX(), 0);
        assertEquals(1, menu.transImg.getScaleX(), 0);
        run.tap(487, 285);
        run.idle(500);
        assertEquals(0, menu.dialog.getScaleX(), 0);
        assertEquals(0, menu.transImg.getScaleX(), 0);
        assertSame(menu, run.current());
    }
}
