package com.galderen.orbed.stages.hud;

import com.galderen.orbed.model.GameModel;

/**
 * Game type, pause state and level moves that a HUD can query or drive.
 */
public interface GameSource
{
    GameModel.GameType getGameType();
    void resume();
    void pauseGame();

    GameModel.OrbsType getOrbsType();
    void nextLevel();
    void previousLevel();
    void restart();
}
