/*
 * Exercises the gifts menu end to end. A Facebook login adds five to the maximum lives and stores
 * the total under lvl, a sent invite doubles the score multiplier, Rate starts the store page
 * intent, and the back icon returns to the main menu. Static switches on Session, Request and
 * WebDialog make the next login, user request or dialog fail or be cancelled, and resetSwitches
 * clears them after each test. Other tests check that each reward comes only once, even across
 * launches, and that failed or cancelled attempts give nothing.
 */
package com.galderen.orbed.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.galderen.orbed.GameTestCase;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.settings.PrefsStore;
import com.galderen.orbed.stages.views.MainMenuStage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The gifts menu, through the Facebook stand-in. */
public class GiftsTest extends GameTestCase {

    @After
    public void resetSwitches() {
        Session.setNextLoginFails(false);
        Request.setNextRequestFails(false);
        WebDialog.setNextCancelled(false);
    }

    private void tapIcon(TextureRegion region) {
        host.tap(icon(region));
    }

    private void tapButton(String text) {
        // Buttons are matched on the start of their text, so a label with more text after Login or
        // Invite still matches; find returns the first match in depth-first order.
        host.tap(find(inputStage().getRoot(), TextButton.class, button -> button.getText().toString().startsWith(text)));
    }

    private int lives() {
        return registry().playerModel.getMaxLives();
    }

    private float multiplier() {
        return registry().playerModel.getScoreMultiplier();
    }

    @Test
    public void loginInviteRateAndBack() {
        launch();
        PlayerModel player = registry().playerModel;
        // The coins pay for two BLUE upgrades before the gifts menu opens, so the rewards are
        // checked on an upgraded player.
        player.addCurrency(10000);
        player.upgrade(PlayerModel.UpgradeType.BLUE);
        player.upgrade(PlayerModel.UpgradeType.BLUE);
        tapIcon(registry().assets.giftButton);
        assertEquals(MainScreen.GameState.GIFTS, registry().mainScreen.getState());
        int lives = lives();
        float multiplier = multiplier();

        tapButton("Login");
        // Worked case: with 3 lives before, the login leaves 8 both in the model and in the stored
        // lvl value.
        assertEquals(lives + 5, lives());
        assertEquals(lives + 5, PrefsStore.getInstance().getIntOrZero("lvl"));
        assertTrue(registry().settings.isLoggedIn());
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());

        WebDialog before = WebDialog.getLastShown();
        tapButton("Invite");
        // A different last dialog shows that the invite opened a new one.
        assertNotSame(before, WebDialog.getLastShown());
        // The tolerance allows for float rounding when the multiplier is doubled.
        assertEquals(2 * multiplier, multiplier(), 1e-4f);
        assertTrue(registry().settings.isInvited());
        assertEquals("Grats!", ShadowToast.getTextOfLatestToast());

        tapButton("Rate");
        // Robolectric records started activities instead of launching them, so the rate intent can
        // be read back here.
        Intent rate = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the id parameter is compared, not the whole address.
        assertEquals("com.galderen.orbed", rate.getData().getQueryParameter("id"));

        tapIcon(registry().assets.backButton);
        assertEquals(MainScreen.GameState.MENU, registry().mainScreen.getState());
        assertTrue(inputStage() instanceof MainMenuStage);
    }

    /** The back key on the menu ends the game through System.exit: the activity's pause saves nothing. */
    private void quitAndLaunchAgain() {
        // Only the singletons are dropped, without taking the activity through pause, so the next
        // launch sees just what login and invite stored as they happened.
        forgetSingletons();
        launch();
        tapIcon(registry().assets.giftButton);
    }

    /** The rewards come on the first login and the first invite only, also after the game was quit. */
    @Test
    public void rewardsComeOnceAcrossLaunches() {
        launch();
        tapIcon(registry().assets.giftButton);
        tapButton("Login");
        // Read after the first login; the second Login tap just below must leave this value
        // unchanged.
        int lives = lives();
        tapButton("Login");
        quitAndLaunchAgain();
        tapButton("Login");
        tapButton("Invite");
        // From here on, lives and multiplier hold the values after exactly one reward of each
        // kind.
        float multiplier = multiplier();
        // Counted now, so any further reward toast, in this launch or the next, would show up as a
        // difference.
        int toasts = ShadowToast.shownToastCount();

        tapButton("Invite");
        quitAndLaunchAgain();
        tapButton("Login");
        tapButton("Invite");
        assertEquals(lives, lives());
        assertEquals(multiplier, multiplier(), 0f);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void failedLoginsAndUnsentInvitesGiveNothing() {
        launch();
        tapIcon(registry().assets.giftButton);
        int lives = lives();
        float multiplier = multiplier();

        // No session yet: no dialog opens.
        WebDialog before = WebDialog.getLastShown();
        tapButton("Invite");
        // No new dialog was recorded, so the tap did nothing without a session.
        assertSame(before, WebDialog.getLastShown());

        // The session open fails on this tap; on the next one the session opens but the user
        // request fails, and only then is the latest toast checked.
        Session.setNextLoginFails(true);
        tapButton("Login");
        Request.setNextRequestFails(true);
        tapButton("Login");
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertEquals(lives, lives());
        assertFalse(registry().settings.isLoggedIn());

        // A cancelled dialog must neither double the multiplier nor set the invited flag.
        WebDialog.setNextCancelled(true);
        tapButton("Invite");
        assertEquals(multiplier, multiplier(), 0f);
        assertFalse(registry().settings.isInvited());

        // The first login and invite that go through still count.
        tapButton("Login");
        tapButton("Invite");
        // Worked case: the earlier failures leave no trace, so the first successes give exactly
        // lives + 5 and twice the multiplier.
        assertEquals(lives + 5, lives());
        assertEquals(2 * multiplier, multiplier(), 1e-4f);
    }
}
