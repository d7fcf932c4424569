/*
 * Base class for Robolectric tests that drive the whole game. launch() builds a GameHost that runs
 * frames until the main menu shows, and the static helpers read the shared ObjectRegistry or
 * search the stage that currently takes input. forgetSingletons() runs after every test and inside
 * relaunchProcess(). It nulls the registry and the listed classes' static instance fields, so the
 * next launch rebuilds them as a new process would. A relaunch therefore calls relaunchProcess()
 * and then launch(), in that order.
 */
package com.galderen.orbed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.base.ObjectRegistry;
import com.galderen.orbed.device.GameHost;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.settings.GameSettings;
import com.galderen.orbed.settings.PrefsStore;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.Predicate;

/**
 * Launches the game from AndroidLauncher under Robolectric. Robolectric keeps the game's static
 * singletons between tests, so after each test (and before a relaunch, as a new process would)
 * they are forgotten.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

    /**
     * Set by launch(); relaunchProcess() dereferences it, so a relaunch must follow a launch.
     */
    protected GameHost host;

    /** Starts AndroidLauncher and draws frames until the main menu shows. */
    protected MainScreen launch() {
        host = new GameHost();
        return host.untilMenu();
    }

    /** Ends the game's process: its static singletons start afresh on the next launch. */
    protected void relaunchProcess() {
        // Takes the activity through pause, stop and destroy in Android's order, so whatever the
        // game saves on pause is written before the singletons are dropped.
        host.controller.pause().stop().destroy();
        forgetSingletons();
    }

    @After
    public void forgetSingletons() {
        BaseObject.mObjectRegistry = null;
        // Each listed class must declare a static field named instance; if one does not, the test
        // fails with an AssertionError instead of passing silently.
        for (Class<?> type : new Class<?>[]{SoundManager.class, PrefsStore.class, GameSettings.class, Localization.class}) {
            try {
                Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                // A null receiver makes this set the static field.
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static ObjectRegistry registry() {
        return BaseObject.mObjectRegistry;
    }

    /** A private field's value, read by reflection from the owner's own class. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so asking for a field declared in
            // a superclass fails with an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stage that takes input now (the menus are stages). */
    protected static Stage inputStage() {
        // The cast throws ClassCastException if the input processor is anything other than a
        // Stage.
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** The image of the stage that takes input now that shows the region (the menus' icons). */
    protected static Image icon(TextureRegion region) {
        // The region is compared by identity, so the caller must pass the very TextureRegion that
        // the assets hold, not an equal copy.
        return find(inputStage().getRoot(), Image.class,
                image -> image.getDrawable() instanceof TextureRegionDrawable && ((TextureRegionDrawable) image.getDrawable()).getRegion() == region);
    }

    /** The first actor, depth first, under the group that matches. */
    protected static <T extends Actor> T find(Group group, Class<T> type, Predicate<T> test) {
        // A child is tested before its own children and the first match wins, so when two images
        // match, the one earlier in the tree is returned.
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Group) {
                T found = find((Group) child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returning null here lets a recursive call tell its caller to move on to the next
        // sibling.
        return null;
    }
}
