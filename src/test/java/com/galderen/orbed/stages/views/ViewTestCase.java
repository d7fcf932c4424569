package com.galderen.orbed.stages.views;

import android.content.Context;
import android.os.SystemClock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.galderen.orbed.GameTestCase;
import com.galderen.orbed.effects.OrbManager;
import com.galderen.orbed.effects.orbs.TypedOrb;
import com.galderen.orbed.screens.MainScreen;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Helpers for tests that drive the game view's stages and the run by taps. */
public abstract class ViewTestCase extends GameTestCase {

    /** Stores a preference the way PrefsStore does (Base64 text), before a launch. */
    protected static void putPref(String key, Object value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.galderen.smashit.prefs", Context.MODE_PRIVATE)
                .edit().putString(key, Base64Coder.encodeString(String.valueOf(value))).commit();
    }

    /** The actor under the group that has a listener of the given type. */
    protected static Actor withListener(Group group, Class<?> listenerType) {
        return find(group, Actor.class, a -> {
            for (Object listener : a.getListeners()) {
                if (listenerType.isInstance(listener)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The texts of every label under the group, depth first, joined by '|'. */
    protected static String texts(Group group) {
        StringBuilder all = new StringBuilder();
        find(group, Label.class, label -> {
            all.append(label.getText()).append('|');
            return false;
        });
        return all.toString();
    }

    protected static GameHudStage hud() {
        return (GameHudStage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
    }

    protected static boolean shows(Group group, String text) {
        return find(group, Label.class, l -> l.isVisible() && l.getText().toString().equals(text)) != null;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The active orbs of both shelves that stand on screen below the HUD's top row. */
    protected Array<TypedOrb> orbsOnScreen() {
        GameView view = registry().stageView;
        Array<TypedOrb> found = new Array<>();
        for (OrbManager manager : new OrbManager[]{view.leftEffects, view.rightEffects}) {
            Array<TypedOrb> orbs = field(manager, "orbs");
            for (int i = 0; i < orbs.size; i++) {
                Vector3 point = screenPoint(orbs.get(i));
                if (orbs.get(i).isActive() && point.x > 0 && point.x < 720 && point.y > 150 && point.y < 1270) {
                    found.add(orbs.get(i));
                }
            }
        }
        return found;
    }

    /** The screen pixel (y downwards) of an orb's centre. */
    protected Vector3 screenPoint(TypedOrb orb) {
        Vector3 point = registry().stageView.camera.project(new Vector3(orb.getX() + 0.5f, orb.getY() + 0.5f, 0));
        return point.set(point.x, 1280 - point.y, 0);
    }

    /** Plays the run: taps an orb on screen (after prepare has seen it) or lets a frame pass, until done. */
    protected void playUntil(BooleanSupplier done, Consumer<TypedOrb> prepare, long maxMs) {
        long end = SystemClock.uptimeMillis() + maxMs;
        while (!done.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > end) {
                throw new AssertionError("not reached within " + maxMs + " ms of play");
            }
            Array<TypedOrb> orbs = orbsOnScreen();
            if (orbs.isEmpty()) {
                host.frames(1);
            } else {
                prepare.accept(orbs.first());
                Vector3 point = screenPoint(orbs.first());
                host.tap(point.x, point.y);
            }
        }
    }

    /** Launches with the tutorial already seen and taps Start: the run begins. */
    protected MainScreen startRun() {
        putPref("show_tutorial", false);
        MainScreen screen = launch();
        host.tap(find(inputStage().getRoot(), TextButton.class, b -> b.getText().toString().equals("Start")));
        return screen;
    }
}
