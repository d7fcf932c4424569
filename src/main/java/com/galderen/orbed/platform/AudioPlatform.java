package com.galderen.orbed.platform;

/**
 * Interface that exposes the social calls each platform implements: log in, invite friends,
 * rate the game and share a score.
 */
public interface AudioPlatform {

    /**
     * Social calls that each platform implements for its own backend.
     */
    public abstract void rateApp();

    public abstract void shareScore(float score);

    public abstract void login();

    public abstract void inviteFriends();
}
