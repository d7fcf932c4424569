/*
 * libGDX Game that takes three platform objects from the launcher. In create it puts them, with
 * itself, into the shared static ObjectRegistry before showing the loading screen. Rendering is
 * left to the active screen. dispose drops the registry, so a later create builds a fresh one.
 */
package com.galderen.orbed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.base.ObjectRegistry;
import com.galderen.orbed.platform.AchievementPlatform;
import com.galderen.orbed.platform.AudioPlatform;
import com.galderen.orbed.platform.GameServices;
import com.galderen.orbed.platform.PlatformMarker;
import com.galderen.orbed.screens.LoadingScreen;

/**
 * Main game entry point for Orbed
 */
public final class OrbGame extends Game {

    private AchievementPlatform   platformAccount;
    private AudioPlatform           platformSocial;
    private GameServices            platformAds;
    private PlatformMarker          platformNotifications;


    public OrbGame(AchievementPlatform platformAccount, AudioPlatform platformSocial, GameServices platformAds) {
        this.platformAccount = platformAccount;
        this.platformSocial = platformSocial;
        this.platformAds = platformAds;
        // No notification platform is passed in, so this class always puts null into the
        // registry's platformNotifications.
        this.platformNotifications = null;
    }
    
	@Override
	public final void create() {
        Gdx.app.setLogLevel(Application.LOG_DEBUG);

        // Init all static data
		Localization.initialize();

        // Input
        Gdx.input.setCatchBackKey(true);

        // The registry is null after an earlier dispose, so it is rebuilt here and a restarted
        // game gets a new one.
        if(BaseObject.mObjectRegistry == null) {
            BaseObject.mObjectRegistry = new ObjectRegistry();
        }

        BaseObject.mObjectRegistry.game = this;
        BaseObject.mObjectRegistry.platformAccount = platformAccount;
        BaseObject.mObjectRegistry.platformSocial = platformSocial;
        BaseObject.mObjectRegistry.platformAds = platformAds;
        BaseObject.mObjectRegistry.platformNotifications = platformNotifications;

        // The loading screen is set last, once the registry holds the game and platforms that it
        // can reach through BaseObject.
        setScreen(new LoadingScreen());
	}

    @Override
    public final void render() {
        super.render();
    }

	@Override
	public final void dispose () {
        super.dispose();

        // Dispose object registry
        BaseObject.mObjectRegistry = null;
	}
}
