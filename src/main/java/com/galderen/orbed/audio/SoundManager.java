/*
 * Plays the game's sound effects and cycles its seven songs, reading clips and the audio setting
 * from the shared registry. Effects are static calls that play at half volume and do nothing while
 * audio is off or the clip is not loaded. Music runs through one singleton. playSong stops every
 * track, starts the chosen one at 0.6 volume and registers the manager as completion listener.
 * When a song ends, onCompletion advances to the next one in enum order, tells the settings
 * screen's listener and plays it. The registry's assets must be loaded before any song plays.
 */
package com.galderen.orbed.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.stages.views.SettingsStage;

/**
 * Utility class for playing sounds and music
 */
public final class SoundManager extends BaseObject implements Music.OnCompletionListener {
    /**
     * Created when the class is first used, so the constructor's playSong runs at that moment and
     * needs the registry's settings and assets to be ready.
     */
    private static SoundManager instance = new SoundManager();


    /**
     * The order of these constants sets the rotation in onCompletion. A new constant also needs a
     * case in playSong and a track in Assets, or selecting it sets currentSong but plays nothing.
     */
    public enum Songs {
        SONG_1("Blown Away", "DJVI"), SONG_2("Payback", "DJVI"), SONG_3("Rage for nothing", "DJVI"), SONG_4("Future Shock", "PlayOnLoop"), SONG_5("Future War", "PlayOnLoop"), SONG_6("Grid Breaking", "PlayOnLoop"), SONG_7("At Dawn", "PlayOnLoop");

        private String mTitle;
        private String mAuthor;

        Songs(String title, String author) {
            mTitle = title;
            mAuthor = author;
        }

        public String getAuthor() {
            return mAuthor;
        }

        public String getTitle() {
            return mTitle;
        }
    }


    // Runtime
    private Songs               currentSong = Songs.SONG_1;
    /**
     * Told before the next song starts in onCompletion; it stays null until setSongListener is
     * called, and then nobody is told.
     */
    private SettingsStage.SongListener songListener;


    // Singleton
    public static SoundManager getInstance() {
        if(instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private SoundManager() {
        // Start to play song 1
        playSong(currentSong);
    }


	// Public API
    public static void playClick() {
        // Plays only when the assets and this clip are loaded and audio is on; 0.5 is the volume
        // given to Sound.play, and the three effect methods below follow the same rule.
        if(mObjectRegistry.assets != null && mObjectRegistry.assets.clickSound != null && mObjectRegistry.settings.isAudioEnabled()) {
            mObjectRegistry.assets.clickSound.play(0.5f);
        }
    }

    public static void playOrbDestroy() {
        if(mObjectRegistry.assets != null && mObjectRegistry.assets.orbDestroySound != null && mObjectRegistry.settings.isAudioEnabled()) {
            mObjectRegistry.assets.orbDestroySound.play(0.5f);
        }
    }

    public static void playOrbDestroyed() {
        if(mObjectRegistry.assets != null && mObjectRegistry.assets.orbDestroyedSound != null && mObjectRegistry.settings.isAudioEnabled()) {
            mObjectRegistry.assets.orbDestroyedSound.play(0.5f);
        }
    }

    public static void playCharged() {
        if(mObjectRegistry.assets != null && mObjectRegistry.assets.chargedSound != null && mObjectRegistry.settings.isAudioEnabled()) {
            mObjectRegistry.assets.chargedSound.play(0.5f);
        }
    }   

    public static void vibrate() {
        // Vibration, 100 ms here, follows the audio setting, so turning audio off also stops
        // vibration.
        if(mObjectRegistry.settings != null && mObjectRegistry.settings.isAudioEnabled()) {
            Gdx.input.vibrate(100);
        }   
    }   

    /**
     * Stops all tracks and starts the current song again from its beginning, under the same audio
     * check as playSong.
     */
    public void restartSong() {
        playSong(currentSong);   
    }

    public void playSong(final Songs song) {
        // currentSong is updated even when audio is off, so a later restartSong starts this song
        // rather than the earlier one.
        currentSong = song;
        if(mObjectRegistry.settings.isAudioEnabled()) {
            switch(song) {
                case SONG_1:
                    // Each case stops every track first so only one song is heard, and registers
                    // this manager so the song's end triggers onCompletion.
                    stopAllMusic();
                    mObjectRegistry.assets.songBlownAway.play();
                    mObjectRegistry.assets.songBlownAway.setVolume(0.6f);
                    mObjectRegistry.assets.songBlownAway.setOnCompletionListener(this);
                    break;
                case SONG_2:
                    stopAllMusic();
                    mObjectRegistry.assets.songPayback.play();
                    mObjectRegistry.assets.songPayback.setVolume(0.6f);
                    mObjectRegistry.assets.songPayback.setOnCompletionListener(this);
                    break;
                case SONG_3:
                    stopAllMusic();
                    mObjectRegistry.assets.songRageForNothing.play();
                    mObjectRegistry.assets.songRageForNothing.setVolume(0.6f);
                    mObjectRegistry.assets.songRageForNothing.setOnCompletionListener(this);
                    break;
                case SONG_4:
                    stopAllMusic();
                    mObjectRegistry.assets.songFutureShock.play();
                    mObjectRegistry.assets.songFutureShock.setVolume(0.6f);
                    mObjectRegistry.assets.songFutureShock.setOnCompletionListener(SoundManager.this);
                    break;
                case SONG_5:
                    stopAllMusic();
                    mObjectRegistry.assets.songFutureWar.play();
                    mObjectRegistry.assets.songFutureWar.setVolume(0.6f);
                    mObjectRegistry.assets.songFutureWar.setOnCompletionListener(SoundManager.this);
                    break;
                case SONG_6:
                    stopAllMusic();
                    mObjectRegistry.assets.songGridBreaking.play();
                    mObjectRegistry.assets.songGridBreaking.setVolume(0.6f);
                    mObjectRegistry.assets.songGridBreaking.setOnCompletionListener(SoundManager.this);
                    break;
                case SONG_7:
                    stopAllMusic();
                    mObjectRegistry.assets.songAtDawn.play();
                    mObjectRegistry.assets.songAtDawn.setVolume(0.6f);
                    mObjectRegistry.assets.songAtDawn.setOnCompletionListener(SoundManager.this);
                    break;
            }
        }
    }

    /**
     * Iterates the list that Assets.loadAll builds, so it needs loadAll to have run.
     */
    public static void stopAllMusic() {
        for(Music track : mObjectRegistry.assets.music) {
            track.stop();
        }
    }


    // Listeners
    @Override
    public final void onCompletion(Music music) {
        // Rotate to the next song, wrapping around after the last one
        // Example: SONG_3 (ordinal 2) is followed by SONG_4. SONG_7 (ordinal 6, which equals
        // length - 1) wraps back to SONG_1.
        if(currentSong.ordinal() < Songs.values().length - 1) {
            currentSong = Songs.values()[currentSong.ordinal() + 1];
        } else {
            currentSong = Songs.values()[0];
        }

        // The listener is called after currentSong has moved on, so getCurrentSong already returns
        // the new song.
        if(songListener != null) {
            songListener.onSongChanged();
        }
        playSong(currentSong);
    }


    // Getters / Setters
    public final void setSongListener(SettingsStage.SongListener songListener) {
        this.songListener = songListener;
    }

    public final Songs getCurrentSong() {
        return currentSong;
    }
}
