package com.fensaria.chinese.rice.maker.scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fensaria.chinese.rice.maker.Game;
import com.fensaria.chinese.rice.maker.manager.SceneManager;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts Game in Robolectric and plays it: game time from the idled main Looper, touches on its view. */
class GameRunner {
    /**
     * setup() takes the activity through create, start and resume.
     */
    final Game game = Robolectric.buildActivity(Game.class).setup().get();
    /**
     * The engine's view is the content's first child, because the decorating layout is added after
     * it.
     */
    final View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);

    /** Game started and past its splash, on the menu. */
    static GameRunner atMenu() {
        GameRunner run = new GameRunner();
        run.idle(4100);
        return run;
    }

    static SceneManager scenes() {
        return SceneManager.getInstance();
    }

    Object current() {
        return game.getEngine().getScene();
    }

    int soundInfo() {
        return game.getSharedPreferences().getInt("soundInfo", 0);
    }

    void idle(long millis) {
        // Moves the Robolectric clock forward and runs what falls due, including every 16 ms
        // engine tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sends a touch at camera coordinates (800x480) to the game's view. */
    void touch(int action, float x, float y) {
        // Scales camera units to view pixels, for example x 400 on a 1600-pixel-wide view gives
        // 800; the Engine scales back.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800f, y * view.getHeight() / 480f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Drags in steps of at most 10 units, so the dragged sprite stays under the finger. */
    void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // steps is ceil(length / 10). For example, a drag of (30, 40) has length 50 and gives 5
        // moves, and a drag of zero length gives none.
        int steps = (int) Math.ceil(Math.hypot(toX - fromX, toY - fromY) / 10);
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }
}
