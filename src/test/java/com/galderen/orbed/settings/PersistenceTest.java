/*
 * Checks that settings, player progress, the best score, the orb statistics and the tutorial flag
 * written in one launch are read back after the process ends and the game launches again. It also
 * checks that PrefsStore stores each value as Base64 text of its String form. For missing or
 * unreadable values, the store falls back to each getter's default. The raw libGDX Preferences
 * behind the store are reached by reflection on its private prefs field.
 */
package com.galderen.orbed.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;
import com.galderen.orbed.GameTestCase;
import com.galderen.orbed.model.GameData;
import com.galderen.orbed.model.GameModel;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.model.Theme;
import com.galderen.orbed.screens.MainScreen;

import org.junit.Test;


/** What the game saved is read back by a new launch; PrefsStore's rules. */
public class PersistenceTest extends GameTestCase {

    private static Preferences stored() {
        // Goes through GameTestCase.field, so prefs must be declared on PrefsStore itself.
        return field(PrefsStore.getInstance(), "prefs");
    }

    private static String orbStatistics(GameData data) {
        String text = data.toString();
        // Keeps GameData's text from mPurpleOrbs onward; if that marker were absent, indexOf would
        // give -1 and substring would throw.
        return text.substring(text.indexOf("mPurpleOrbs="));
    }

    @Test
    public void whatTheGameSavedIsReadBackByANewLaunch() {
        launch();
        // Muting through the icon writes the audio setting the way a player would.
        host.tap(icon(registry().assets.muteButton));
        registry().settings.setSelectedTheme(7);
        PlayerModel player = registry().playerModel;
        player.addCurrency(10000);
        player.upgrade(PlayerModel.UpgradeType.BLUE);
        player.upgrade(PlayerModel.UpgradeType.GREEN);
        // save() writes the player's progress now rather than waiting for the activity's pause.
        player.save();
        // Kept in memory only: the activity's pause saves them.
        registry().settings.setLoggedIn();
        registry().settings.setInvited();
        // A run that ends stores the best score, the orb statistics and the tutorial flag.
        GameData data = registry().gameData;
        data.dismissTutorial();
        // Set to RUNNING directly, so the data calls below count as part of a run.
        registry().mainScreen.setState(MainScreen.GameState.RUNNING);
        data.collectOrb(GameModel.OrbsType.NORMAL);
        data.collectOrb(GameModel.OrbsType.SPEED);
        data.collectOrb(GameModel.OrbsType.SLOW_MOTION);
        for (int i = 0; i < 5; i++) {
            data.scoreOrb();
        }
        // Lives are lost one at a time until the model ends the run, so the loop does not depend
        // on how many lives there are.
        while (registry().mainScreen.getState() != MainScreen.GameState.GAME_OVER) {
            data.loseLife();
        }
        float best = data.getHighScore();
        String statistics = orbStatistics(data);
        int coins = player.getCurrency();
        float multiplier = player.getScoreMultiplier();
        assertTrue(best > 0);
        // A multiplier other than 1 means the read-back cannot pass merely by restoring a default.
        assertNotEquals(1f, multiplier);

        // relaunchProcess pauses the activity, which saves the in-memory login and invite flags,
        // before the singletons are dropped.
        relaunchProcess();
        launch();

        GameSettings settings = registry().settings;
        assertFalse(settings.isAudioEnabled());
        assertFalse(registry().assets.songBlownAway.isPlaying());
        assertEquals(7, settings.getSelectedTheme());
        assertFalse(settings.isRandomTheme());
        // Theme 7 reads back as THEME_8, so theme numbers count from zero.
        assertEquals(Theme.ThemeStyle.THEME_8, registry().theme.style);
        assertEquals(coins, registry().playerModel.getCurrency());
        assertEquals(multiplier, registry().playerModel.getScoreMultiplier(), 0f);
        // The single GREEN upgrade reads back as level 2.
        assertEquals(2, registry().playerModel.getGreenLevel());
        // An exact compare works because Java's float-to-String and parse round trip returns the
        // same float.
        assertEquals(best, registry().gameData.getHighScore(), 0f);
        assertEquals(statistics, orbStatistics(registry().gameData));
        assertFalse(registry().gameData.getShowTutorial());
        assertTrue(settings.isLoggedIn());
        assertTrue(settings.isInvited());
        // Stored as Base64 text of each value's String form.
        assertEquals(Base64Coder.encodeString("false"), stored().getString("audio"));
        assertEquals(Base64Coder.encodeString(String.valueOf(coins)), stored().getString("mmm"));
        assertEquals(Base64Coder.encodeString(String.valueOf(best)), stored().getString("high_score"));
    }

    @Test
    public void prefsStoreFallsBackForMissingAndMalformedValues() {
        launch();
        PrefsStore store = PrefsStore.getInstance();
        // Each getter has its own fallback for a missing key: 1, 0, 0f, true and false, in the
        // order shown.
        assertEquals(1, store.getIntOrOne("missing"));
        assertEquals(0, store.getIntOrZero("missing"));
        assertEquals(0f, store.getFloat("missing"), 0f);
        assertTrue(store.getBooleanOrTrue("missing"));
        assertFalse(store.getBooleanOrFalse("missing"));

        Preferences raw = stored();
        // Writes straight into the raw preferences, bypassing the encoding, to get invalid Base64
        // and valid Base64 that is not a number.
        raw.putString("not_base64", "%%%");
        raw.putString("not_a_number", Base64Coder.encodeString("ten"));
        raw.flush();
        // Invalid Base64 and non-numeric text both give the getter's fallback instead of throwing.
        assertEquals(1, store.getIntOrOne("not_base64"));
        assertEquals(0, store.getIntOrZero("not_a_number"));
        assertEquals(0f, store.getFloat("not_a_number"), 0f);
        assertTrue(store.getBooleanOrTrue("not_base64"));
        assertFalse(store.getBooleanOrFalse("not_base64"));
        // Any text other than "true" reads as false, even where the fallback is true.
        assertFalse(store.getBooleanOrTrue("not_a_number"));

        // The put methods encode their values: 42 is stored as the Base64 of "42" and reads back
        // as 42, not the fallback 1.
        store.putInt("count", 42);
        store.putFloat("score", 12.5f);
        assertEquals(Base64Coder.encodeString("42"), raw.getString("count"));
        assertEquals(42, store.getIntOrOne("count"));
        assertEquals(12.5f, store.getFloat("score"), 0f);
    }
}
