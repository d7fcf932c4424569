package com.galderen.orbed.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galderen.orbed.GameTestCase;
import com.galderen.orbed.R;
import com.galderen.orbed.platform.AchievementPlatform;
import com.galderen.orbed.platform.Achievements.AchievementType;
import com.galderen.orbed.play.GameHelper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.List;

/**
 * Job 11: Google Play Games through the stand-in. Nothing in the menus calls these, so they are
 * called through the registry's platformAccount, as the game joins it.
 */
public class PlayGamesTest extends GameTestCase {

    /** The real service's code for a connection that needs the user to sign in. */
    private static final int SIGN_IN_REQUIRED = 4;

    @After
    public void resetSwitch() {
        GoogleApiClient.setNextConnectError(0);
    }

    @Test
    public void signInOnDemandThenUnlockSubmitAndShowTheScreens() {
        launch();
        GameHelper helper = host.activity.getGameHelper();
        GoogleApiClient client = helper.getApiClient();
        assertEquals(0, client.getConnectCount());
        AchievementPlatform games = registry().platformAccount;

        games.signIn();
        assertTrue(helper.isSignedIn());

        for (AchievementType type : AchievementType.values()) {
            games.unlock(type);
        }
        List<String> unlocked = client.getUnlockedAchievements();
        assertEquals(host.activity.getString(R.string.achievement_apprentice_collector), unlocked.get(0));
        assertEquals(AchievementType.values().length, new HashSet<>(unlocked).size());

        String leaderboard = host.activity.getString(R.string.leaderboard_overall);
        games.submitScore(1234);
        assertEquals(List.of(1234L), client.getSubmittedScores(leaderboard));

        games.showAchievements();
        ShadowActivity.IntentForResult shown = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, shown.intent.getAction());
        assertEquals(1002, shown.requestCode);
        games.showLeaderboards();
        shown = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, shown.intent.getAction());
        assertEquals(leaderboard, shown.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertEquals(1001, shown.requestCode);
    }

    @Test
    public void signedOutDropsUnlocksAndScoresAndTheScreensStartSignIn() {
        launch();
        GoogleApiClient client = host.activity.getGameHelper().getApiClient();
        AchievementPlatform games = registry().platformAccount;

        games.unlock(AchievementType.LEVEL);
        games.submitScore(50);
        assertTrue(client.getUnlockedAchievements().isEmpty());
        assertTrue(client.getSubmittedScores(host.activity.getString(R.string.leaderboard_overall)).isEmpty());
        assertEquals(0, client.getConnectCount());

        GoogleApiClient.setNextConnectError(SIGN_IN_REQUIRED);
        games.showAchievements();
        assertEquals(1, client.getConnectCount());
        assertFalse(client.isConnected());
        games.showLeaderboards();
        assertEquals(2, client.getConnectCount());
        assertTrue(client.isConnected());
        // Sign-in came instead of the screens; the user asks again to see them.
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
    }
}
