/*
 * Plays the cooking scenes end to end through GameRunner's taps, drags and idled main-Looper time.
 * It fries in the baking scene until the next arrow leads to eggs, drops and mixes the eggs under
 * vibration until the rice scene, and fries white or brown rice up to the decorating plate.
 * Interstitials are counted as log entries under the InterstitialAd tag, and vibration is read
 * from Robolectric's shadow vibrator. A last test checks that touches out of order leave the menu,
 * an egg and the mixer as they were.
 */
package com.fensaria.chinese.rice.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class CookingTest {
    /**
     * The shadow records how long the vibrator was asked to run and whether it still runs under
     * the idled clock.
     */
    private static ShadowVibrator vibrator(GameRunner run) {
        return shadowOf((Vibrator) run.game.getSystemService(Context.VIBRATOR_SERVICE));
    }

    /**
     * Both the mixing test and the refused-moves test need this sequence of drags and waits done
     * before they touch the mixer.
     */
    private static void dropEggs(GameRunner run) {
        run.drag(300, 123, 300, 200);
        run.idle(400);
        run.drag(410, 123, 410, 200);
        run.drag(520, 123, 520, 200);
        run.idle(1300);
    }

    @Test
    public void fryingOilDhaniyaSaltAndButterLeadsToEggs() {
        GameRunner run = GameRunner.atMenu();
        run.idle(2100);
        run.tap(200, 360);
        BakingScene baking = GameRunner.scenes().getBakingSceneInstance();
        assertSame(baking, run.current());
        // Robolectric clears the log between tests, so exactly one entry means one interstitial so
        // far in this test.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        run.idle(2000);
        run.tap(341, 446);
        run.drag(747, 275, 600, 275);
        run.idle(2100);
        run.drag(637, 320, 470, 320);
        run.idle(400);
        run.drag(67, 360, 460, 360);
        run.idle(3500);
        // After the earlier steps the arrow is still hidden, and it shows only after the last drag
        // plus 1600 ms.
        assertFalse(baking.next_arrow.isVisible());
        run.drag(184, 366, 460, 366);
        run.idle(1600);
        assertTrue(baking.next_arrow.isVisible());
        run.tap(724, 244);
        assertSame(GameRunner.scenes().getEggSceneInstance(), run.current());
    }

    @Test
    public void eggsMixedWithVibrationLeadToRice() {
        GameRunner run = GameRunner.atMenu();
        GameRunner.scenes().createEggScene();
        dropEggs(run);
        run.drag(332, 249, 332, 260);
        // The mixer drag asks for 4000 ms of vibration, and idling 4100 ms outlasts it before the
        // arrow tap.
        assertEquals(4000, vibrator(run).getMilliseconds());
        assertTrue(vibrator(run).isVibrating());
        run.idle(4100);
        run.tap(724, 244);
        assertSame(GameRunner.scenes().getBakingRiceSceneInstance(), run.current());
        // Two interstitials are logged within this test on the way from eggs to rice.
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    /** Picks the rice at x, y, then pours ketchup and egg and stirs until the fade ends. */
    private static BakingRiceScene fryRice(GameRunner run, float x, float y) {
        // The rice scene is built directly, so each rice test starts there without frying or
        // mixing eggs.
        GameRunner.scenes().createBakingRiceScene();
        run.tap(x, y);
        run.tap(341, 446);
        run.drag(714, 320, 480, 320);
        run.idle(600);
        run.drag(125, 365, 400, 300);
        run.idle(600);
        run.drag(390, 182, 390, 250);
        run.idle(6100);
        return GameRunner.scenes().getBakingRiceSceneInstance();
    }

    @Test
    public void brownRiceFriedAndStirredReachesThePlate() {
        GameRunner run = GameRunner.atMenu();
        fryRice(run, 480, 290);
        run.tap(724, 244);
        DecoratingScene decorating = GameRunner.scenes().getDecoratingInstance();
        assertSame(decorating, run.current());
        // After the arrow tap, the plate's rice sprite shows tile 6 for the rice picked at 480,
        // 290.
        assertEquals(6, decorating.selectedRice.getCurrentTileIndex());
    }

    @Test
    public void whiteRiceStirredShowsNoBrownRice() {
        BakingRiceScene rice = fryRice(GameRunner.atMenu(), 305, 270);
        // After the stir and fade, the white rice in the pan is fully opaque and the brown is
        // fully transparent.
        assertEquals(1, rice.white_final_in_pan.getAlpha(), 0);
        assertEquals(0, rice.brown_final_in_pan.getAlpha(), 0);
    }

    @Test
    public void wrongMovesAreRefused() {
        GameRunner run = GameRunner.atMenu();
        MenuScene menu = GameRunner.scenes().getMenuInstance();
        // Opening settings and then tapping elsewhere must not leave the menu.
        run.tap(697, 79);
        run.tap(130, 420);
        assertSame(menu, run.current());

        GameRunner.scenes().createEggScene();
        EggScene eggs = GameRunner.scenes().getEggSceneInstance();
        // Dragging this egg before the first one has been dropped leaves it at its start, 340, 60.
        run.drag(410, 123, 410, 200);
        assertEquals(340, eggs.egg2.getX(), 0);
        assertEquals(60, eggs.egg2.getY(), 0);

        dropEggs(run);
        // A mixer move without a release is refused: it stays at 200, 90.5 and starts no
        // vibration.
        run.touch(MotionEvent.ACTION_DOWN, 332, 249);
        run.touch(MotionEvent.ACTION_MOVE, 332, 200);
        assertEquals(200, eggs.mixer.getX(), 0.01);
        assertEquals(90.5, eggs.mixer.getY(), 0.01);
        assertFalse(vibrator(run).isVibrating());
    }
}
