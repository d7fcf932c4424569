package com.galderen.orbed.platform;

/**
 * Sign-in and display calls that each platform implements for its game service.
 */
public interface GameServices {

    void signIn();

    void signOut();

    void showAchievements();

    void showLeaderboards();
}
