/*
 * Plays the game's main flows end to end through the host's simulated taps, keys and clock: the
 * first start's tutorial and the help overlay, a full run through its game types and lives,
 * pausing and leaving, and the game over screen. That screen's stored scores, achievements, coins,
 * sharing and interstitial ads are checked too. Each test starts at the menu and reads state back
 * from the screen, the registry, the preferences and the Android fakes after each step. The
 * asserts therefore depend on the timing of every host.run before them.
 */
package com.galderen.orbed.stages.views;

import static com.galderen.orbed.model.GameModel.OrbsType.BLAST;
import static com.galderen.orbed.model.GameModel.OrbsType.NORMAL;
import static com.galderen.orbed.model.GameModel.OrbsType.SLOW_MOTION;
import static com.galderen.orbed.model.GameModel.OrbsType.SPEED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.galderen.orbed.R;
import com.galderen.orbed.effects.orbs.TypedOrb;
import com.galderen.orbed.model.GameData;
import com.galderen.orbed.model.GameModel.GameType;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.screens.MainScreen.GameState;
import com.galderen.orbed.settings.PrefsStore;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Tutorial and help, a run, pause, game over; by taps and keys from AndroidLauncher. */
public class RunJobsTest extends ViewTestCase {

    @Test
    public void helpShowsTheOverlayAndFirstStartTheTutorial() {
        MainScreen screen = menu();
        // The screen's batch is read after the overlays draw, to show their tinting is reset to
        // white.
        SpriteBatch batch = field(screen, "batch");
        host.tap(withListener(inputStage().getRoot(), HelpButtonListener.class));
        assertEquals(GameState.HELP, screen.getState());
        host.run(2000);
        assertEquals("the overlay's tints stay in it", Color.WHITE, batch.getColor());
        assertEquals("the overlay fills a taller screen", 0f, bottomOnATallerScreen(field(view().tutorial, "camera")), 0);
        host.tap(360, 640);
        assertEquals("left before the help slid in", GameState.MENU, screen.getState());

        host.tap(button("Start"));
        assertEquals(GameState.TUTORIAL, screen.getState());
        // The flag is cleared as soon as the tutorial starts, not when it is finished.
        assertFalse(PrefsStore.getInstance().getBooleanOrTrue("show_tutorial"));
        host.run(5500);
        assertEquals(Color.WHITE, batch.getColor());
        // At 5.5 s a touch still leaves the tutorial in place; two seconds later a touch starts
        // the run.
        host.tap(360, 640);
        assertEquals("touch while the tutorial slides in afresh", GameState.TUTORIAL, screen.getState());
        host.run(2000);
        host.tap(360, 640);
        assertEquals(GameState.RUNNING, screen.getState());
    }

    @Test
    public void aRunScoresSlowsWarpsBlastsLosesAndRestoresLivesAndLevelsUp() {
        MainScreen screen = menu();
        startRun();
        GameData data = registry().gameData;
        assertEquals("10", lives());
        tapOrb(NORMAL);
        // One normal orb scores one point, and the HUD shows it with one decimal.
        assertEquals(1f, data.getScore(), 0);
        assertEquals("1.0", hudValue(registry().assets.orbIcon));

        // place puts the three orbs side by side at height 0; at blast level 1 the blast reaches
        // only the neighbour, so the third stays active.
        Array<TypedOrb> row = place(0f, BLAST, NORMAL, NORMAL);
        tap(row.get(0));
        assertFalse(row.get(1).isActive());
        assertTrue("one orb at blast level 1", row.get(2).isActive());
        assertEquals(GameType.SHAKE, view().model.getGameType());
        assertEquals(2f, data.getScore(), 0);

        host.run(200);
        // The slow motion's time scale of 0.2 shows only after a frame has passed.
        tapOrb(SLOW_MOTION);
        host.frames(1);
        assertEquals(GameType.SLOW_MOTION, view().model.getGameType());
        assertEquals(0.2f, view().model.getTimeScale(), 0);
        assertTrue(shows(hud().getRoot(), "Slow motion!"));
        host.run(3100);
        // The blast orb starts a shake that the speed orb cuts; the camera x back at 3.6 shows the
        // shake's offset was removed.
        tapOrb(BLAST);
        tapOrb(SPEED);
        assertEquals(GameType.SPEED, view().model.getGameType());
        assertEquals("the cut shake's sideways jitter is undone", 3.6f, view().camera.position.x, 0);
        assertTrue(shows(hud().getRoot(), "Time warp!"));

        // An untapped orb placed at height 5 gets past between 300 and 1300 ms and costs one life.
        TypedOrb blue = place(5f, NORMAL).first();
        host.run(300);
        assertEquals("10", lives());
        host.run(1000);
        assertTrue(blue.isCollected());
        assertEquals("9", lives());
        for (int i = 0; i < 10; i++) {
            tapOrb(NORMAL);
        }
        assertEquals("a life back after ten orbs", "10", lives());
        // Special orbs add nothing: the score was 2 after the blast, the slow-motion, blast and
        // speed orbs left it there, and ten normal orbs bring it to 12.
        assertEquals(12f, data.getScore(), 0);

        while (data.getScore() < 50) {
            tapOrb(NORMAL);
        }
        // Fifty points reach the first level threshold, where the game type turns to BLACKOUT and
        // the fall speed goes from 0.075 to 0.078.
        assertEquals(GameType.BLACKOUT, view().model.getGameType());
        assertEquals(0.078f, data.getFallSpeed(), 0);
        host.run(1000);
        assertTrue(hud().levelLabel.isVisible());
        assertEquals("Level 2\n120 %", hud().levelLabel.getText().toString());
        host.run(2100);
        // Ten passing orbs take all ten lives, which ends the run.
        letPass(10);
        assertEquals(GameState.GAME_OVER, screen.getState());
    }

    @Test
    public void pauseKeepsTheRunAndExitStartsAfresh() {
        MainScreen screen = menu();
        startRun();
        tapOrb(NORMAL);
        // Letting one orb pass leaves nine lives, checked again after resuming.
        letPass(1);
        host.tap(withListener(hud().getRoot(), PauseButtonListener.class));
        assertEquals(GameState.PAUSE, screen.getState());
        assertEquals("the pause menu fills a taller screen", 0f, bottomOnATallerScreen(inputStage().getCamera()), 0);
        // The camera moves while the run plays, so an unchanged y over a second shows the pause
        // stops the world.
        float y = view().camera.position.y;
        host.run(1000);
        assertEquals("the world stands still", y, view().camera.position.y, 0);
        host.tap(button("Resume"));
        assertEquals(GameState.RUNNING, screen.getState());
        assertEquals(1f, registry().gameData.getScore(), 0);
        assertEquals("9", lives());

        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.PAUSE, screen.getState());
        host.tap(button("Exit"));
        // Exit builds a fresh MainScreen, and the next run starts with score, fall speed and lives
        // reset.
        assertNotSame(screen, registry().mainScreen);
        assertEquals(GameState.MENU, registry().mainScreen.getState());
        startRun();
        assertEquals(GameState.RUNNING, registry().mainScreen.getState());
        assertEquals(0f, registry().gameData.getScore(), 0);
        assertEquals(0.075f, registry().gameData.getFallSpeed(), 0);
        assertEquals("10", lives());
    }

    @Test
    public void gameOverShowsAndStoresScoresUnlocksSharesAndExits() {
        menu();
        registry().platformAccount.signIn();
        GoogleApiClient client = host.activity.getGameHelper().getApiClient();
        InterstitialAd interstitial = field(registry().platformAds, "interstitial");
        int coins = registry().playerModel.getCurrency();

        // On a first launch Start opens the tutorial; waiting 7.5 s lets the next tap start the
        // run.
        host.tap(button("Start"));
        host.run(7500);
        host.tap(360, 640);
        view().leftEffects.setOrbPositions(new float[0]);
        for (int i = 0; i < 30; i++) {
            // The thirty slow-motion orbs unlock one achievement and are counted into the stats,
            // like the three normal orbs after them; only the normal orbs score.
            tapOrb(SLOW_MOTION);
        }
        for (int i = 0; i < 3; i++) {
            tapOrb(NORMAL);
        }
        letPass(10);
        host.frames(1);
        assertEquals(GameState.GAME_OVER, registry().mainScreen.getState());
        assertEquals("the game over menu fills a taller screen", 0f, bottomOnATallerScreen(inputStage().getCamera()), 0);
        // The first text of the game over stage is skipped; the next four pair the score and best
        // score labels with their values.
        assertEquals(Arrays.asList("Score", "3.0", "Best Score", "3.0"),
                Arrays.asList(texts(inputStage().getRoot()).split("\\|")).subList(1, 5));
        assertEquals(Arrays.asList(host.activity.getString(R.string.achievement_temporal_shift_i)),
                client.getUnlockedAchievements());
        assertEquals(Arrays.asList(3L), client.getSubmittedScores(host.activity.getString(R.string.leaderboard_overall)));
        // The run pays one coin per point: three here, and one more after the second run.
        assertEquals(coins + 3, registry().playerModel.getCurrency());
        PrefsStore prefs = PrefsStore.getInstance();
        assertEquals(3f, prefs.getFloat("high_score"), 0);
        // Slow-motion orbs are counted under "purple_stats" and normal ones under "blue_stats".
        assertEquals(30, prefs.getIntOrZero("purple_stats"));
        assertEquals(3, prefs.getIntOrZero("blue_stats"));
        assertFalse(prefs.getBooleanOrTrue("show_tutorial"));
        host.tap(button("Exit"));
        assertEquals(GameState.MENU, registry().mainScreen.getState());
        // The first exit shows no interstitial; the second one does.
        assertEquals(0, interstitial.getShowCount());

        host.tap(button("Start"));
        assertEquals("the tutorial was seen", GameState.RUNNING, registry().mainScreen.getState());
        tapOrb(NORMAL);
        letPass(10);
        host.frames(1);
        assertEquals(Arrays.asList("Score", "1.0", "Best Score", "3.0"),
                Arrays.asList(texts(inputStage().getRoot()).split("\\|")).subList(1, 5));
        assertEquals(coins + 4, registry().playerModel.getCurrency());
        host.tap(button("Share"));
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the best score, 3.0, not the last run's 1.0.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" 3.0 points"));
        host.tap(button("Exit"));
        assertEquals(GameState.MENU, registry().mainScreen.getState());
        assertEquals("every second exit", 1, interstitial.getShowCount());
    }
}
