/*
 * Plain holder of the game's shared objects, which BaseObject exposes statically. Some are built
 * along with the registry: assets, screen manager, mission loader, player model and settings.
 * Others are filled in later, such as the game and platforms set in OrbGame.create. release frees
 * the asset resources and drops several references, but the game and platform fields stay set.
 */
package com.galderen.orbed.base;

import com.galderen.orbed.OrbGame;
import com.galderen.orbed.missions.MissionLoader;
import com.galderen.orbed.missions.MissionManager;
import com.galderen.orbed.model.GameData;
import com.galderen.orbed.model.GameModel;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.model.Theme;
import com.galderen.orbed.platform.AchievementPlatform;
import com.galderen.orbed.platform.AudioPlatform;
import com.galderen.orbed.platform.GameServices;
import com.galderen.orbed.platform.PlatformMarker;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.settings.GameSettings;
import com.galderen.orbed.stages.views.GameView;

/**
 * Effective static container to hold all manager singletons of the game
 */
public final class ObjectRegistry {
    public OrbGame                game;
    public MainScreen               mainScreen;
    /**
     * Building Assets creates its AssetManager, but the region and sound fields stay empty until
     * loadAll runs.
     */
    public Assets                   assets = new Assets();
    public GameView               stageView;
    public ScreenManager            screenManager = new ScreenManager();
    public GameModel                gameModel;
    public GameData                 gameData;
    public GameSettings             settings = GameSettings.getInstance();

    /**
     * These four are set in OrbGame.create from the objects the launcher passes in, and are null
     * until then.
     */
    public AchievementPlatform      platformAccount;
    public AudioPlatform            platformSocial;
    public GameServices             platformAds;
    public PlatformMarker           platformNotifications;

    public MissionManager           missionManager;
    public MissionLoader            missionLoader = new MissionLoader();

    public PlayerModel playerModel = new PlayerModel();
    public Theme            theme;


    /**
     * Release all references cascadingly
     */
    public final void release() {
        // Cleanup opengl resources, audio and so on..
        assets.dispose();
        // After release, SoundManager's effect calls find assets null and play nothing.
        assets = null;
        screenManager = null;
        gameData = null;
        gameModel = null;
        theme = null;
    }
}
