package com.galderen.orbed.platform;

/**
 * Interface used for communicating achievements and play stats with each platform.
 */
public interface AchievementPlatform {

    void showAchievements();

    /**
     * Each call unlocks exactly one value from Achievements.AchievementType.
     */
    void unlock(Achievements.AchievementType type);

    void submitScore(int score);

    void showLeaderboards();

    public void signIn();
}
