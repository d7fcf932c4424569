/*
 * Lists each HUD update an implementer handles: score, lives, level progress, showing or clearing
 * a mission and its three orb counts with seconds left, messages, a power-up countdown, and
 * life-progress ticks.
 */
package com.galderen.orbed.stages.hud;

import com.galderen.orbed.missions.Mission;

/**
 * Calls from the game model into the HUD stage.
 */
public interface GameStageCallbacks
{
    void clearMission();
    void setScore(float score);
    void setLives(int lives);
    void showLevel(int level, int progress);
    void updateMissionProgress(int firstOrbs, int secondOrbs, int thirdOrbs, float secondsLeft);
    void showMission(Mission mission);
    void showMessage(String message);
    void updatePowerUp(String label, int seconds);
    void hidePowerUp();
    void setLifeProgress(int ticks);
}
