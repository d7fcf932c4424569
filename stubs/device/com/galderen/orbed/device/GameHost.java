// Device stand-in (Robolectric host): the GL thread and the user's touches and keys; not the real device.
package com.galderen.orbed.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galderen.orbed.AndroidLauncher;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in for the GL thread, which Robolectric never runs: builds AndroidLauncher, hands
 * libGDX the fake GL, calls the surface callbacks once (the game's create and resize) and then
 * draws frames on Robolectric's clock. Taps and keys reach the game view as MotionEvents and
 * KeyEvents, the way a user's do; they are processed on the next frame.
 */
public final class GameHost {

    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    /** How long the device's media player says each song lasts. */
    public static final int SONG_MS = 60000;
    public static final long FRAME_MS = 16;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final View view;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = FakeGL.gl10();

    public GameHost() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) Gdx.graphics;
        view = graphics.getView();
        GL20 gl = FakeGL.gl20();
        Gdx.gl = Gdx.gl20 = gl;
        graphics.setGL20(gl);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /** Draws one frame, ms after the last one. */
    public void frame(long ms) {
        // Under Robolectric this sleep advances the shadowed clock at once rather than blocking,
        // so game time passes without real time.
        SystemClock.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
        graphics.onDrawFrame(gl10);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame(FRAME_MS);
        }
    }

    /** Draws frames for the given time of the game's clock. */
    public void run(long ms) {
        // Whole frames only: run(100) draws 6 frames, 96 ms, dropping the remainder under
        // FRAME_MS.
        frames((int) (ms / FRAME_MS));
    }

    /**
     * Draws frames until the main menu shows, logging each game state passed. The loading screen
     * loads on libGDX's own thread, so this waits by the wall clock, up to a minute.
     */
    public MainScreen untilMenu() {
        String last = "";
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            Screen screen = BaseObject.mObjectRegistry.game.getScreen();
            String state = screen instanceof MainScreen
                    ? "MainScreen " + ((MainScreen) screen).getState()
                    : screen.getClass().getSimpleName();
            if (!state.equals(last)) {
                Gdx.app.log("GameHost", "state: " + state);
                last = state;
            }
            if (screen instanceof MainScreen && ((MainScreen) screen).getState() == MainScreen.GameState.MENU) {
                return (MainScreen) screen;
            }
            frames(1);
            Thread.yield();
        }
        throw new AssertionError("the main menu did not show; last state: " + last);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // One pointer with no meta state, its down time equal to its event time; there is no
        // multi-touch here.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Every touch draws a frame, so a tap costs two frames and a drag of n moves costs n + 2.
        frame(FRAME_MS);
    }

    /** Taps the screen at a pixel, y downwards. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the centre of an actor as it stands on its stage. */
    public void tap(Actor actor) {
        Vector2 screen = screenPoint(actor);
        tap(screen.x, screen.y);
    }

    /** Drags a finger from one pixel to another in the given number of moves, then lifts it. */
    public void drag(float x0, float y0, float x1, float y1, int moves) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= moves; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    public Vector2 screenPoint(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    public void key(int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame(FRAME_MS);
    }
}
