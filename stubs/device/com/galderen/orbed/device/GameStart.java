package com.galderen.orbed.device;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs AndroidLauncher in its host (Robolectric) with the device stand-ins, from the
 * loading screen to the main menu, logging each game state it passes. Not one of the tests; the
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        GameHost host = new GameHost();
        String last = "";
        for (int frame = 0; frame < 2000; frame++) {
            Screen screen = BaseObject.mObjectRegistry.game.getScreen();
            String state = screen instanceof MainScreen
                    ? "MainScreen " + ((MainScreen) screen).getState()
                    : screen.getClass().getSimpleName();
            if (!state.equals(last)) {
                Gdx.app.log("GameStart", "state: " + state);
                last = state;
            }
            if (screen instanceof MainScreen && ((MainScreen) screen).getState() == MainScreen.GameState.MENU) {
                Gdx.app.log("GameStart", "main menu shown after " + frame + " frames");
                return;
            }
            host.frames(1);
        }
        throw new AssertionError("the main menu did not show; last state: " + last);
    }
}
