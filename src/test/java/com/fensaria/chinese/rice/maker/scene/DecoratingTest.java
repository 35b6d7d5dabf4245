/*
 * Checks the decorating screen's Android views together with Game. Category buttons show a 15-row
 * list whose rows above 5 carry the lock drawable until billing records the category as bought.
 * Placed items take a tile index from their row and can be dragged, and after the next arrow the
 * home, share and eat buttons work. The back key hides the views, and its dialog's yes returns to
 * the menu. Helpers open the scene, pick rows with performClick and performItemClick, and finish
 * by placing a free item and tapping the arrow.
 */
package com.fensaria.chinese.rice.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fensaria.chinese.rice.maker.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecoratingTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own game started and past
     * the splash, with the two views looked up once from it.
     */
    private final GameRunner run = GameRunner.atMenu();
    private final ListView items = (ListView) run.game.findViewById(R.id.items);
    private final View buttons = run.game.findViewById(R.id.buttons);
    private DecoratingScene decorating;

    /** Opens the decorating scene after a rice scene and waits for its category buttons. */
    private void open() {
        // The rice scene is created before the decorating one, as when arriving from rice, and the
        // 4100 ms idle lets the category buttons appear.
        GameRunner.scenes().createBakingRiceScene();
        GameRunner.scenes().createDecoratingScene();
        decorating = GameRunner.scenes().getDecoratingInstance();
        run.idle(4100);
    }

    /**
     * The category click comes first, so selectedCategory and the adapter are set before the row
     * click reaches placeItem; the row serves as both position and id.
     */
    private void choose(int categoryId, int row) {
        run.game.findViewById(categoryId).performClick();
        items.performItemClick(null, row, row);
    }

    /**
     * Drawables loaded from the same resource share a constant state, so a match with vg_privacy
     * means the row is drawn locked.
     */
    private boolean locked(int row) {
        ImageView lock = (ImageView) items.getAdapter().getView(row, null, items).findViewById(R.id.lock);
        return lock.getDrawable().getConstantState() == run.game.getDrawable(R.drawable.vg_privacy).getConstantState();
    }

    /** Places a free item and taps the next arrow. */
    private void finish() {
        open();
        choose(R.id.extras, 0);
        run.tap(724, 244);
    }

    @Test
    public void categoryButtonsShowTheItemList() {
        open();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        run.game.findViewById(R.id.greeting).performClick();
        assertEquals(2, run.game.selectedCategory);
        assertEquals(View.VISIBLE, items.getVisibility());
        // Each category lists 15 rows: 0 to 5 are free and 6 to 14 need a purchase.
        assertEquals(15, items.getAdapter().getCount());
        assertEquals(false, locked(5));
        assertTrue(locked(6));
        assertTrue(locked(14));
    }

    @Test
    public void freeItemIsPlacedAndDraggable() {
        open();
        choose(R.id.sideorders, 3);
        // The tile index is the row plus a category offset: 45 for side orders here and 60 for
        // topping below.
        assertEquals(3 + 45, decorating.Button_2_selected_Item.getCurrentTileIndex());
        assertEquals(1, decorating.next_arrow.getScaleX(), 0);
        run.drag(343, 199, 443, 299);
        // Dragged from 343 to 443, the item's x ends at 399.5, that is 43.5 left of where the
        // finger stops.
        assertEquals(443 - 43.5, decorating.Button_2_selected_Item.getX(), 0.01);
    }

    @Test
    public void lockedItemStaysLockedUntilBought() {
        open();
        // A locked row only triggers a purchase, which leaves the product unpaid, so no item is
        // placed.
        choose(R.id.topping, 7);
        assertNull(decorating.Button_1_selected_Item);
        assertTrue(locked(7));
        // Once the product is recorded, getView draws the row unlocked and the same click now
        // places the item.
        run.game.billing.setPurchased(run.game.topping);
        assertEquals(false, locked(7));
        choose(R.id.topping, 7);
        assertEquals(7 + 60, decorating.Button_1_selected_Item.getCurrentTileIndex());
    }

    @Test
    public void nextArrowSwapsButtonsForHomeShareAndEat() {
        finish();
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(View.GONE, items.getVisibility());
        assertNotNull(decorating.homeBtn);
        assertNotNull(decorating.shareBtn);
        assertNotNull(decorating.eatBtn);
    }

    @Test
    public void shareWritesThePictureAndOffersIt() {
        finish();
        // The share tap writes the plated picture to external storage and starts a chooser
        // wrapping a PNG send of that file.
        run.tap(574, 79);
        run.idle(300);
        File picture = new File(Environment.getExternalStorageDirectory() + "/Example Studio/Chinese Rice Maker.png");
        assertTrue(picture.length() > 0);
        Intent chooser = shadowOf(run.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Picture Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void eatShowsThePictureAndEachTapEats() {
        finish();
        run.idle(1600);
        // After the 1600 ms wait the eat tap shows a toast and the full picture, and hides the
        // scene's rice and extras sprites.
        run.tap(435, 151);
        run.idle(300);
        assertEquals("Start Eating", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, run.game.img.getVisibility());
        assertEquals(false, decorating.selectedRice.isVisible());
        assertEquals(false, decorating.Button_5_selected_Item.isVisible());
        run.game.img.performClick();
        // Preferences are fresh, so soundInfo is 0 and the tap plays the eat sound.
        assertTrue(SoundClass.getInstance().eat_sound.isPlaying());
    }

    @Test
    public void homeClearsTheHudAndReturnsToMenu() {
        finish();
        // Home clears the HUD, hides the list and picture, and shows the menu again.
        run.tap(704, 79);
        run.idle(100);
        assertEquals(0, run.game.hud.getChildCount());
        assertEquals(View.GONE, items.getVisibility());
        assertEquals(View.INVISIBLE, run.game.img.getVisibility());
        assertSame(GameRunner.scenes().getMenuInstance(), run.current());
    }

    @Test
    public void backKeyHidesTheViewsAndYesGoesHome() {
        open();
        run.game.findViewById(R.id.candies).performClick();
        // Back opens the decorating dialog, which hides the buttons, list and picture that would
        // otherwise cover it.
        run.game.onBackPressed();
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(View.GONE, items.getVisibility());
        assertEquals(View.INVISIBLE, run.game.img.getVisibility());
        run.idle(500);
        run.tap(297, 285);
        assertSame(GameRunner.scenes().getMenuInstance(), run.current());
    }
}
