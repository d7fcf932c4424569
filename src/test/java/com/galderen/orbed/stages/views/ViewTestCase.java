/*
 * Test base that drives the game as a user would: its helpers seed preferences, search the scene2d
 * trees of the view and HUD through find with a predicate, turn orb positions into screen pixels,
 * and tap through host. All but putPref read the registry, so they need a launch first, while
 * putPref counts only before one. place and orbsOnScreen act on the OrbManagers' own orbs array,
 * and playUntil loops over orbsOnScreen and tap until its condition holds.
 */
package com.galderen.orbed.stages.views;

import android.content.Context;
import android.os.SystemClock;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.galderen.orbed.GameTestCase;
import com.galderen.orbed.device.GameHost;
import com.galderen.orbed.effects.OrbManager;
import com.galderen.orbed.effects.orbs.TypedOrb;
import com.galderen.orbed.model.GameModel.OrbsType;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.stages.widgets.IconLabel;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Helpers for tests that launch from AndroidLauncher and drive the game view's stages and the run by taps. */
public abstract class ViewTestCase extends GameTestCase {

    /** Stores a preference the way PrefsStore does (Base64 text), before a launch. */
    protected static void putPref(String key, Object value) {
        // String.valueOf makes text of any value, so a null is stored as the text null before
        // encoding; commit writes before returning, so the next launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.galderen.smashit.prefs", Context.MODE_PRIVATE)
                .edit().putString(key, Base64Coder.encodeString(String.valueOf(value))).commit();
    }

    protected static GameView view() {
        return registry().stageView;
    }

    protected static GameHudStage hud() {
        return (GameHudStage) registry().gameData.getHud();
    }

    /** Launches to the main menu and seeds the game's random numbers. */
    protected MainScreen menu() {
        MainScreen screen = launch();
        // Seeded after the launch, so only random draws made once the menu shows repeat from run
        // to run.
        MathUtils.random.setSeed(7);
        return screen;
    }

    /** On the main menu: marks the tutorial seen and taps Start, so the run begins. */
    protected void startRun() {
        registry().gameData.dismissTutorial();
        host.tap(button("Start"));
    }

    protected static TextButton button(String text) {
        // Only the input stage is searched, by exact text; with no match the result is null.
        return find(inputStage().getRoot(), TextButton.class, b -> text.equals(b.getText().toString()));
    }

    /** The first actor under the group with a listener of the type. */
    protected static Actor withListener(Group group, Class<? extends EventListener> type) {
        return find(group, Actor.class, a -> {
            for (EventListener l : a.getListeners()) {
                if (type.isInstance(l)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The texts of the visible labels under the group, depth first, each followed by '|'. */
    protected static String texts(Group group) {
        StringBuilder all = new StringBuilder();
        find(group, Label.class, l -> {
            if (l.isVisible()) {
                all.append(l.getText()).append('|');
            }
            // Answering false keeps find from stopping, so every label is visited; two visible
            // labels showing Score and 12 give "Score|12|".
            return false;
        });
        return all.toString();
    }

    /** Whether a visible label under the group shows exactly the text. */
    protected static boolean shows(Group group, String text) {
        // isVisible reads the label's own flag, so a label inside a hidden group still counts.
        return find(group, Label.class, l -> l.isVisible() && l.getText().toString().equals(text)) != null;
    }

    /** What the HUD shows beside an icon: the score beside the orb, the lives beside the gray orb. */
    protected static String hudValue(TextureRegion icon) {
        // Only direct children of the HUD root count, and the region must be the very object
        // passed, not an equal one.
        IconLabel label = find(hud().getRoot(), IconLabel.class, l -> l.getParent() == hud().getRoot()
                && ((TextureRegionDrawable) l.getIcon().getDrawable()).getRegion() == icon);
        return find(label, Label.class, l -> true).getText().toString();
    }

    protected static String lives() {
        return hudValue(registry().assets.orbIconGray);
    }

    /** The lowest world y the camera shows on a screen taller than 9:16; the game is sized back after. */
    protected static float bottomOnATallerScreen(Camera camera) {
        // 720 by 1440 is 1:2, taller than the 720 by 1280 (9:16) the tests use.
        registry().game.resize(GameHost.WIDTH, 1440);
        // Read between the two resizes, while the camera is set for the taller screen.
        float bottom = camera.position.y - camera.viewportHeight / 2;
        registry().game.resize(GameHost.WIDTH, GameHost.HEIGHT);
        return bottom;
    }

    /** The screen pixel (y downwards) of an orb's centre, through the game camera. */
    protected static Vector3 screenPoint(TypedOrb orb) {
        Vector3 point = view().camera.project(new Vector3(orb.getX() + 0.5f, orb.getY() + 0.5f, 0));
        // project gives y upwards from the bottom; HEIGHT minus it points down, so a projected
        // 1000 becomes 280, which holds only at height 1280.
        return point.set(point.x, GameHost.HEIGHT - point.y, 0);
    }

    /** Taps the middle of an orb. */
    protected void tap(TypedOrb orb) {
        Vector3 point = screenPoint(orb);
        host.tap(point.x, point.y);
    }

    /** Places one orb of each type given on one row, y world units above the camera, 1.3 apart. */
    protected Array<TypedOrb> place(float y, OrbsType... types) {
        float[] points = new float[types.length * 2];
        for (int i = 0; i < types.length; i++) {
            // x runs 1, 2.3, 3.6 in world units and y is the camera's y plus the offset, so
            // place(13f, a, b) sends {1, cy+13, 2.3, cy+13}.
            points[2 * i] = 1f + 1.3f * i;
            points[2 * i + 1] = view().camera.position.y + y;
        }
        view().leftEffects.setOrbPositions(points);
        Array<TypedOrb> orbs = field(view().leftEffects, "orbs");
        for (int i = 0; i < types.length; i++) {
            orbs.get(i).setType(types[i]);
        }
        return orbs;
    }

    /** Places one orb of the type and taps it. */
    protected void tapOrb(OrbsType type) {
        tap(place(0f, type).first());
    }

    /** Blue orbs just past the top of the view: each costs a life on the next frame. */
    protected void letPass(int count) {
        OrbsType[] blue = new OrbsType[count];
        Arrays.fill(blue, OrbsType.NORMAL);
        place(13f, blue);
        host.frames(1);
    }

    /** The active orbs of both shelves that stand on screen below the HUD's top row. */
    protected Array<TypedOrb> orbsOnScreen() {
        Array<TypedOrb> found = new Array<>();
        for (OrbManager manager : new OrbManager[]{view().leftEffects, view().rightEffects}) {
            Array<TypedOrb> orbs = field(manager, "orbs");
            for (int i = 0; i < orbs.size; i++) {
                Vector3 point = screenPoint(orbs.get(i));
                // In screen pixels with y downwards: the top 150, where the HUD's top row stands,
                // and the bottom 10 are excluded, and the bounds are strict; inactive orbs never
                // count.
                if (orbs.get(i).isActive() && point.x > 0 && point.x < 720 && point.y > 150 && point.y < 1270) {
                    found.add(orbs.get(i));
                }
            }
        }
        return found;
    }

    /** Plays the run: taps an orb on screen (after prepare has seen it) or lets a frame pass, until done. */
    protected void playUntil(BooleanSupplier done, Consumer<TypedOrb> prepare, long maxMs) {
        // uptimeMillis is Robolectric's clock, which each host frame advances by FRAME_MS, so
        // maxMs is game time; each tap draws two frames, 32 ms.
        long end = SystemClock.uptimeMillis() + maxMs;
        while (!done.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > end) {
                throw new AssertionError("not reached within " + maxMs + " ms of play");
            }
            Array<TypedOrb> orbs = orbsOnScreen();
            if (orbs.isEmpty()) {
                host.frames(1);
            } else {
                // Always the first orb found, left shelf first; prepare runs before the tap and
                // may change the orb that is then tapped.
                prepare.accept(orbs.first());
                tap(orbs.first());
            }
        }
    }
}
