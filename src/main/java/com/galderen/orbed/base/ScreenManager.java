package com.galderen.orbed.base;

import com.galderen.orbed.screens.MainScreen;

/**
 * Swaps screens
 */
public final class ScreenManager extends BaseObject {

    private static ScreenManager instance = new ScreenManager();
    
    // The main screen object
    private MainScreen mainScreen;

    /**
     * Shows the main screen and loads the banner
     */
    public final void showMainScreen() {
        // A new MainScreen on every call. getMainScreen returns the latest one.
        mainScreen = new MainScreen();
        // Needs registry.game, which OrbGame.create sets.
        mObjectRegistry.game.setScreen(mainScreen);

        // Load the banner once the main screen is set
        mObjectRegistry.platformAds.loadBanner();
    }


    public final MainScreen getMainScreen() {
        return mainScreen;
    }
}
