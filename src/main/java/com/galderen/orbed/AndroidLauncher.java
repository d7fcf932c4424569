/*
 * Android activity that builds the screen from a libGDX game view with an ad banner pinned at its
 * bottom, and hands the game its three platform service objects. onCreate builds the services
 * before OrbGame because the game takes them in its constructor. It creates the ad view before the
 * AdController because the controller is given that view. After the layout is set it opens any
 * cached Facebook session and sends the analytics calls, and onActivityResult forwards activity
 * results to an open Facebook session.
 */
package com.galderen.orbed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.Session;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.parse.ParseAnalytics;
import com.galderen.orbed.services.AdController;
import com.galderen.orbed.services.GamesService;
import com.galderen.orbed.services.SocialService;
import com.galderen.orbed.play.BaseGameActivity;


public class AndroidLauncher extends BaseGameActivity {

    private OrbGame game;
    private GamesService mGamesService;
    private SocialService mSocialService;
    private AdController mAdController;
    private AdView adView;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Wakelock keeps the screen on while the game runs, and immersive mode hides the system
		// bars.
		config.useWakelock = true;
		config.useImmersiveMode = true;

        RelativeLayout layout = new RelativeLayout(this);

        adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);

        mGamesService = new GamesService(this);
        mSocialService = new SocialService(this);
        mAdController = new AdController(this, adView);
        game = new OrbGame(mGamesService, mSocialService, mAdController);

        // initializeForView returns the game's view instead of setting it as content, so it can be
        // placed in the layout next to the banner.
        View gameView = initializeForView(game, config);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The game view is added first so the banner, added after it, is drawn on top of it.
        layout.addView(gameView);
        layout.addView(adView, param);
        setContentView(layout);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested only after setContentView, once the banner is attached to the
        // layout.
        adView.loadAd(adRequest);

		// Init facebook
		Session.openActiveSessionFromCache(this);

        // Init google analytics tracking
        ((MainApplication) getApplication()).trackMainScreen();

        // Parse analytics
        ParseAnalytics.trackAppOpened(getIntent());
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The active session is null when no Facebook session has been opened, so the result is
        // forwarded only when one exists.
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
    }

	/**
	 * Both sign-in callbacks from BaseGameActivity are empty, so a sign-in result changes nothing
	 * in this activity.
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

}
