/*
 * Taps the menu's mute and unmute icons and checks both which songs play and the stored audio
 * preference. It then checks what the back key depends on, without pressing the key.
 */
package com.galderen.orbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.Assets;
import com.galderen.orbed.settings.PrefsStore;
import com.galderen.orbed.stages.views.MainMenuStage;

import org.junit.Test;

/** The main menu's music buttons and its back key. */
public class MainMenuTest extends GameTestCase {

    @Test
    public void musicOffStopsEverySongAndMusicOnStartsSongOne() {
        launch();
        Assets assets = registry().assets;
        // Song three is started first, so the mute tap has to stop a song other than the one
        // launch started.
        SoundManager.getInstance().playSong(SoundManager.Songs.SONG_3);

        host.tap(icon(assets.muteButton));
        for (Music song : assets.music) {
            assertFalse(song.isPlaying());
        }
        // getBooleanOrTrue would give true for a missing key, so reading false proves that mute
        // wrote the setting.
        assertFalse(PrefsStore.getInstance().getBooleanOrTrue("audio"));

        host.tap(icon(assets.unmuteButton));
        // Unmuting starts songBlownAway, not song three that was playing before the mute, and
        // songRageForNothing stays silent.
        assertTrue(assets.songBlownAway.isPlaying());
        assertFalse(assets.songRageForNothing.isPlaying());
        // getBooleanOrFalse would give false for a missing key, so reading true proves that unmute
        // wrote the setting.
        assertTrue(PrefsStore.getInstance().getBooleanOrFalse("audio"));
    }

    /**
     * The back key ends in System.exit(0), which would end the test JVM, so it is not pressed:
     * what it rests on is checked instead. The key is caught for the game, the menu stage takes it,
     * and releasing the registry frees the assets.
     */
    @Test
    public void backKeyReachesTheMenuStageWhoseReleaseFreesTheAssets() {
        launch();
        assertTrue(Gdx.input.isCatchKey(Input.Keys.BACK));
        assertTrue(inputStage() instanceof MainMenuStage);

        // The reference is kept before the release because release also nulls registry().assets.
        Assets assets = registry().assets;
        registry().release();
        // These checks read the saved Assets object, showing that release cleared its own fields
        // as well as dropping the registry's link to it.
        assertNull(assets.assetManager);
        assertNull(assets.skin);
        assertNull(registry().assets);
        assertNull(registry().screenManager);
        assertNull(registry().gameData);
    }
}
