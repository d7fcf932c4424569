package com.galderen.orbed.stages.hud;

import com.galderen.orbed.model.GameModel;

/**
 * Game type, orb types and orb events that the orb managers query or report.
 */
public interface GameSource
{
    GameModel.GameType getGameType();
    void startShake();
    void startSlowMotion();

    GameModel.OrbsType randomOrbType();
    void onOrbMissed();
    void startTimeWarp();
    void onOrbDestroyed();
}
