package com.galderen.orbed.platform;

/**
 * Interface that exposes some basic functions for working with platform audio.
 */
public interface AudioPlatform {

    /**
     * Playback controls that each platform implements for its own audio backend.
     */
    public abstract void play();

    public abstract void setVolume(float volume);

    public abstract void pause();

    public abstract void stop();
}
