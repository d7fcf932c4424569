package com.galderen.orbed.stages.hud;

import com.galderen.orbed.missions.Mission;

/**
 * Calls into a game stage. spawnOrb takes a type, an x position, a count and a speed.
 */
public interface GameStageCallbacks
{
    void start();
    void setSpeed(float scrollSpeed);
    void setLevel(int level);
    void onResize(int screenWidth, int screenHeight);
    void spawnOrb(int type, int x, int count, float speed);
    void startMission(Mission mission);
    void showMessage(String message);
    void showMessageFor(String message, int time);
    void pause();
    void setLives(int lives);
}
