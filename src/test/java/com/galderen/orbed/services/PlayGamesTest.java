/*
 * Checks that Play Games connects only on demand. Neither the launch nor a run played while signed
 * out connects the client, and a tap on an achievements or leaderboard icon signs in instead of
 * opening a screen. Once connected, the icons start the achievements and leaderboard intents, and
 * a run unlocks an achievement and submits its score. A static switch on GoogleApiClient sets the
 * error of the next connect attempt and is reset after each test; the runs use ViewTestCase's
 * helpers.
 */
package com.galderen.orbed.services;

import static com.galderen.orbed.model.GameModel.OrbsType.NORMAL;
import static com.galderen.orbed.model.GameModel.OrbsType.SLOW_MOTION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galderen.orbed.R;
import com.galderen.orbed.screens.MainScreen.GameState;
import com.galderen.orbed.stages.views.MainMenuStage;
import com.galderen.orbed.stages.views.ViewTestCase;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Google Play Games through the main menu's achievements and leaderboard icons. */
public class PlayGamesTest extends ViewTestCase {

    /** The real service's code for a connection that needs the user to sign in. */
    private static final int SIGN_IN_REQUIRED = 4;

    @After
    public void resetSwitch() {
        // Puts the connect-error switch back after each test, so a failure set in one test cannot
        // reach another test.
        GoogleApiClient.setNextConnectError(0);
    }

    @Test
    public void theIconsSignInOnDemandThenOpenTheAchievementsAndTheLeaderboard() {
        launch();
        GoogleApiClient client = host.activity.getGameHelper().getApiClient();
        // Launching alone must not have tried to connect.
        assertEquals(0, client.getConnectCount());
        Image leaderboard = icon(registry().assets.leaderboardsButton);

        // Only the next attempt fails: the first tap's connect fails and the second tap's connect
        // succeeds.
        GoogleApiClient.setNextConnectError(SIGN_IN_REQUIRED);
        host.tap(leaderboard);
        assertEquals(1, client.getConnectCount());
        assertFalse(client.isConnected());
        // The failed sign-in leaves the game in the menu, with the menu stage still taking input.
        assertEquals(GameState.MENU, registry().mainScreen.getState());
        assertTrue(inputStage() instanceof MainMenuStage);
        host.tap(leaderboard);
        assertTrue(client.isConnected());
        // Sign-in came instead of the screens; the user asks again to see them.
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());

        host.tap(icon(registry().assets.achievementButton));
        // Now that the client is connected, taps open the screens without connecting again, which
        // the final connect count of 2 confirms.
        ShadowActivity.IntentForResult shown = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, shown.intent.getAction());
        assertEquals(1002, shown.requestCode);
        host.tap(leaderboard);
        shown = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, shown.intent.getAction());
        // The leaderboard extra must be the id from the leaderboard_overall string resource.
        assertEquals(host.activity.getString(R.string.leaderboard_overall), shown.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertEquals(1001, shown.requestCode);
        assertEquals(2, client.getConnectCount());
    }

    @Test
    public void aRunUnlocksAndSubmitsOnlyAfterSignIn() {
        // Seeds the stored purple_stats at 98 before the menu opens; the achievement assertion
        // below depends on this starting value.
        putPref("purple_stats", 98);
        menu();
        GoogleApiClient client = host.activity.getGameHelper().getApiClient();
        // Held as a live list: it is checked again after the second run and must then hold that
        // run's score.
        List<Long> scores = client.getSubmittedScores(host.activity.getString(R.string.leaderboard_overall));
        playARun();
        assertTrue(client.getUnlockedAchievements().isEmpty());
        assertTrue(scores.isEmpty());
        // While signed out, a run neither unlocks an achievement, submits a score nor tries to
        // connect.
        assertEquals(0, client.getConnectCount());

        // Exit leaves game over for the menu, where the achievements icon starts sign-in.
        host.tap(button("Exit"));
        host.tap(icon(registry().assets.achievementButton));
        assertTrue(client.isConnected());
        playARun();
        assertEquals(List.of(host.activity.getString(R.string.achievement_time_keeper_i)), client.getUnlockedAchievements());
        // Only the second run's score of 1 is present; the first run, played while signed out, is
        // not submitted afterwards.
        assertEquals(List.of(1L), scores);
    }

    /** A run from the menu: a purple orb and a blue one, then every life goes. */
    private void playARun() {
        // After the two taps, letPass and one extra frame must leave the screen in GAME_OVER
        // before the caller checks the results.
        startRun();
        tapOrb(SLOW_MOTION);
        tapOrb(NORMAL);
        letPass(10);
        host.frames(1);
        assertEquals(GameState.GAME_OVER, registry().mainScreen.getState());
    }
}
