/*
 * Application subclass that sets up the Parse SDK and push handling when the process starts. It
 * also offers one call that sends a single screen-view hit to Google Analytics.
 */
package com.galderen.orbed;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.PushService;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Parse SDK.
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        // Push notifications opened without their own callback launch AndroidLauncher.
        PushService.setDefaultPushCallback(this, AndroidLauncher.class);
        ParseInstallation.getCurrentInstallation().saveInBackground();
    }

    /**
     * Each call builds a new tracker from the XML config and sends one view hit; AndroidLauncher
     * calls it once per onCreate.
     */
    final synchronized Tracker trackMainScreen() {
        Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("Android Main Screen");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        return tracker;
    }
}
