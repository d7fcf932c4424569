/*
 * Drives the ad controller reached through the registry. It checks the banner's visibility as the
 * main screen moves between menu, run and pause, and checks that the interstitial shows on every
 * second request while one is loaded. It also checks when the interstitial reloads after a close,
 * depending on the load error, and that no ad shows when the stored orblings setting is false. A
 * static switch on InterstitialAd chooses the error of the next load, so each test resets it
 * afterwards.
 */
package com.galderen.orbed.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.galderen.orbed.GameTestCase;
import com.galderen.orbed.localization.Localization;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.settings.PrefsStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;

/**
 * The banner and the interstitial through the AdMob stand-in. Exit on the game-over menu asks
 * for the interstitial through platformAds.showInterstitial(); the tests ask the same way.
 */
public class AdsTest extends GameTestCase {

    /** The real SDK's code for an internal error. */
    private static final int ERROR_CODE_INTERNAL_ERROR = 0;

    @After
    public void resetSwitch() {
        // Puts the load switch back after each test, so an error set in one test cannot reach the
        // next test's loads.
        InterstitialAd.setNextLoadError(-1);
    }

    private AdController ads() {
        // The cast assumes that platformAds is an AdController, so the tests in this package can
        // read its bannerView, interstitial and counter.
        return (AdController) registry().platformAds;
    }

    @Test
    public void bannerShowsInMenusAndHidesInARunAndEverySecondRequestShowsTheInterstitial() {
        launch();
        AdController ads = ads();
        assertTrue(ads.bannerView.isLoaded());
        assertEquals(View.VISIBLE, ads.bannerView.getVisibility());

        // A returning player: Start begins the run.
        registry().gameData.dismissTutorial();
        // The Start button is found by its localized text, so the test follows whatever the
        // strings bundle holds for the key Start.
        host.tap(find(inputStage().getRoot(), TextButton.class, button -> button.getText().toString().equals(Localization.getInstance().get("Start"))));
        assertEquals(MainScreen.GameState.RUNNING, registry().mainScreen.getState());
        // GONE rather than INVISIBLE, so the banner takes up no layout space during a run.
        assertEquals(View.GONE, ads.bannerView.getVisibility());
        // Back during a run pauses the game instead of quitting, and the pause state brings the
        // banner back.
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(MainScreen.GameState.PAUSE, registry().mainScreen.getState());
        assertEquals(View.VISIBLE, ads.bannerView.getVisibility());

        InterstitialAd interstitial = ads.interstitial;
        assertTrue(interstitial.isLoaded());
        // Traces the every-second rule: the first request only counts, so nothing shows yet; the
        // second one shows, taking the count from 0 to 1.
        ads.showInterstitial();
        assertEquals(0, interstitial.getShowCount());
        ads.showInterstitial();
        assertEquals(1, interstitial.getShowCount());
        // Closing the shown ad loads a new one at once, so the next pair of requests can show
        // again and the count reaches 2.
        interstitial.close();
        assertTrue(interstitial.isLoaded());
        ads.showInterstitial();
        ads.showInterstitial();
        assertEquals(2, interstitial.getShowCount());
    }

    @Test
    public void interstitialReloadsAfterAFailureButNotAfterANetworkError() {
        launch();
        AdController ads = ads();
        InterstitialAd interstitial = ads.interstitial;
        ads.showInterstitial();
        ads.showInterstitial();
        // Taken after one show, so the assertions below measure only the loads that follow each
        // close.
        int loads = interstitial.getLoadCount();

        InterstitialAd.setNextLoadError(ERROR_CODE_INTERNAL_ERROR);
        interstitial.close();
        // An internal error on the reload leads to a second load that succeeds, giving loads + 2
        // and a loaded ad.
        assertEquals(loads + 2, interstitial.getLoadCount());
        assertTrue(interstitial.isLoaded());

        ads.showInterstitial();
        ads.showInterstitial();
        InterstitialAd.setNextLoadError(AdRequest.ERROR_CODE_NETWORK_ERROR);
        interstitial.close();
        // A network error gets no retry: only one more load happens, so the total is loads + 3 and
        // nothing is loaded.
        assertEquals(loads + 3, interstitial.getLoadCount());
        assertFalse(interstitial.isLoaded());
        // Requests without a loaded ad neither show one nor count.
        ads.showInterstitial();
        ads.showInterstitial();
        // The show count stays at the two earlier shows, and a counter still at 0 confirms that
        // the unloaded requests added nothing toward the next show.
        assertEquals(2, interstitial.getShowCount());
        assertEquals(0, ads.interstitialCounter);
    }

    @Test
    public void withTheOrblingsSettingOffNoAdShows() {
        launch();
        // The setting is written between the two launches, so the second launch reads it at
        // startup, as it would read a preference stored in an earlier session.
        relaunchProcess();
        PrefsStore.getInstance().putBoolean("orblings", false);
        launch();
        AdController ads = ads();
        // The banner still loads; the setting governs only its visibility and whether the
        // interstitial shows.
        assertTrue(ads.bannerView.isLoaded());
        assertEquals(View.GONE, ads.bannerView.getVisibility());
        ads.showInterstitial();
        ads.showInterstitial();
        assertEquals(0, ads.interstitial.getShowCount());
    }
}
