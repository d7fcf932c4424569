/*
 * Opens the settings stage from the menu and checks that taps on theme items, song checkboxes and
 * the sound toggle change what plays and what draws, and that they are written to the preferences.
 * A second test checks how a saved theme index past the last is read back. checkedRows turns the
 * song list's checkboxes into a string, so one assert shows which song is marked.
 */
package com.galderen.orbed.stages.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.utils.Array;
import com.galderen.orbed.base.Assets;
import com.galderen.orbed.device.GameHost;
import com.galderen.orbed.model.Theme;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.settings.GameSettings;
import com.galderen.orbed.settings.PrefsStore;
import com.galderen.orbed.sprite.SpriteActor;
import com.galderen.orbed.stages.widgets.SongRow;

import org.junit.Test;

public class SettingsTest extends ViewTestCase {

    private static String checkedRows(SettingsStage stage) {
        StringBuilder rows = new StringBuilder();
        for (SongRow row : stage.songItems) {
            // 'x' marks a checked row and '-' an unchecked one, in list order, so "--x----" means
            // the third of seven songs.
            rows.append(find(row, CheckBox.class, box -> true).isChecked() ? 'x' : '-');
        }
        return rows.toString();
    }

    @Test
    public void themesSongsAndSoundFollowTaps() {
        putPref("random_theme", false);
        MainScreen screen = launch();
        host.tap(withListener(inputStage().getRoot(), SettingsButtonListener.class));
        SettingsStage stage = (SettingsStage) inputStage();
        Assets assets = registry().assets;
        GameSettings settings = registry().settings;
        PrefsStore prefs = PrefsStore.getInstance();

        // A theme: the background and the shelves change, and the choice is saved.
        host.tap(stage.themeItems.get(4));
        assertEquals(Theme.ThemeStyle.THEME_5, registry().theme.style);
        assertSame(assets.backgrounds[4].getTexture(), field(field(registry().stageView, "background"), "texture"));
        Array<SpriteActor> shelves = field(field(registry().stageView, "leftLane"), "trails");
        assertSame(assets.aluShelf.getTexture(), ((Sprite) field(shelves.first(), "sprite")).getTexture());
        assertEquals(4, prefs.getIntOrZero("selected_theme"));
        assertFalse(prefs.getBooleanOrTrue("random_theme"));
        // The last theme item turns random themes on, in the settings and in the preferences.
        host.tap(stage.themeItems.peek());
        assertTrue(settings.isRandomTheme() && prefs.getBooleanOrFalse("random_theme"));

        // A song plays and only its row is checked; when it ends the next one plays.
        host.tap(find(stage.songItems.get(2), CheckBox.class, box -> true));
        assertTrue(assets.songRageForNothing.isPlaying() && !assets.songBlownAway.isPlaying());
        assertEquals("--x----", checkedRows(stage));
        // Waiting one song length plus 100 ms lets the song end; the next one in the list plays,
        // and the check mark moves with it.
        host.run(GameHost.SONG_MS + 100);
        assertTrue(assets.songFutureShock.isPlaying() && !assets.songRageForNothing.isPlaying());
        assertEquals("---x---", checkedRows(stage));

        // The sound toggle turns audio off and on, and saves it.
        host.tap(stage.soundToggle);
        // Turning sound off stops the song and saves false; turning it on again starts
        // songBlownAway rather than the song that was stopped.
        assertFalse(settings.isAudioEnabled() || assets.songFutureShock.isPlaying() || prefs.getBooleanOrTrue("audio"));
        host.tap(stage.soundToggle);
        assertTrue(settings.isAudioEnabled() && assets.songBlownAway.isPlaying() && prefs.getBooleanOrFalse("audio"));

        host.tap(withListener(stage.getRoot(), SettingsBackListener.class));
        assertEquals(MainScreen.GameState.MENU, screen.getState());
    }

    @Test
    public void aSavedThemeIndexPastTheLastFallsBackToTheFirst() {
        launch();
        GameSettings settings = registry().settings;
        settings.setSelectedTheme(17);
        // new Theme() reads the saved index: 17 is the eighteenth and last style, and 18 falls
        // back to the first.
        assertEquals(Theme.ThemeStyle.THEME_18, new Theme().style);
        settings.setSelectedTheme(18);
        assertEquals(Theme.ThemeStyle.THEME_1, new Theme().style);
    }
}
