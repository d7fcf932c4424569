/*
 * Checks one full launch end to end. The Parse services are started, the banner is the layout's
 * second child after the game view, and analytics records the main screen and exactly one app
 * open. The test then checks that the menu takes input, that every public asset field is loaded,
 * and that songBlownAway is playing.
 */
package com.galderen.orbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galderen.orbed.base.Assets;
import com.galderen.orbed.screens.MainScreen;
import com.galderen.orbed.stages.views.MainMenuStage;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;
import com.parse.PushService;

import org.junit.Test;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.List;

/** Launch from AndroidLauncher to the main menu. */
public class LaunchTest extends GameTestCase {

    @Test
    public void launchStartsTheServicesLoadsEveryAssetAndShowsTheMenuWithTheBanner() throws Exception {
        // Read before launching, so the check below counts only this launch's app open, whatever
        // earlier tests added.
        int appOpens = ParseAnalytics.getAppOpenedCount();
        MainScreen screen = launch();

        assertNotNull(Parse.getApplicationId());
        assertTrue(ParseInstallation.getCurrentInstallation().isSaved());
        assertEquals(AndroidLauncher.class, PushService.getDefaultPushCallback());

        // The banner lies over the game view, at the bottom, loaded and shown with the menu.
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        // The launcher's layout is the content view's first child; within it the game view is
        // child 0 and the banner child 1, and the later child is drawn on top.
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertSame(host.view, layout.getChildAt(0));
        AdView banner = (AdView) layout.getChildAt(1);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertTrue(banner.isLoaded());
        assertEquals(View.VISIBLE, banner.getVisibility());

        List<Tracker> trackers = GoogleAnalytics.getInstance(host.activity).getTrackers();
        // Only the newest tracker's first hit is read, so the screen name must be the first hit
        // sent after launch.
        assertEquals("Android Main Screen", trackers.get(trackers.size() - 1).getSentHits().get(0).get("&cd"));
        assertEquals(appOpens + 1, ParseAnalytics.getAppOpenedCount());

        assertEquals(MainScreen.GameState.MENU, screen.getState());
        assertTrue(inputStage() instanceof MainMenuStage);
        Assets assets = registry().assets;
        // Zero queued assets means the loading screen finished every load before the menu
        // appeared.
        assertEquals(0, assets.assetManager.getQueuedAssets());
        // getFields lists only public fields, inherited ones included; each must be non-null, and
        // the failure message names the field.
        for (Field field : Assets.class.getFields()) {
            Object value = field.get(assets);
            assertNotNull(field.getName(), value);
            // For a value that is not an array, the loop condition is false at once, so only
            // arrays are walked, and a null element is reported with its index.
            for (int i = 0; value.getClass().isArray() && i < Array.getLength(value); i++) {
                assertNotNull(field.getName() + "[" + i + "]", Array.get(value, i));
            }
        }
        // Seven songs are expected, so adding or removing a track means changing this count.
        assertEquals(7, assets.music.size);
        assertTrue(assets.songBlownAway.isPlaying());
    }
}
