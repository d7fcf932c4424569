// The start: AndroidLauncher in its Robolectric host, from loading screen to main menu; not a test.
package com.galderen.orbed.device;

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
        // Sends Robolectric's Android log output to the console.
        ShadowLog.stream = System.out;
        new GameHost().untilMenu();
    }
}
