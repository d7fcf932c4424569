/*
 * Drives the banner and the single interstitial. The constructor hides the banner, wires the
 * interstitial to an AdCallback and starts its first load. Each GameServices call wraps its work
 * in a task and posts it with runOnUiThread. The tasks then read bannerView, interstitial and
 * interstitialCounter straight from these package-private fields.
 */
package com.galderen.orbed.services;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galderen.orbed.AndroidLauncher;
import com.galderen.orbed.platform.GameServices;

/**
 * Ads behind the GameServices calls: the banner is loaded, shown and hidden, and an interstitial
 * is asked for.
 */
public final class AdController implements GameServices {

	private AndroidLauncher activity;
	private AdListener adListener;
	InterstitialAd interstitial;
	AdView bannerView;
	/**
	 * Counts show requests that were skipped; ShowInterstitialTask shows the ad only when this is
	 * 1 and then resets it to 0.
	 */
	int interstitialCounter;	

	public AdController(AndroidLauncher activity, AdView bannerView) {
		adListener = new AdCallback(this);
		this.activity = activity;
		this.bannerView = bannerView;
		this.bannerView.setVisibility(View.GONE);
		this.interstitial = new InterstitialAd(this.activity);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitial.setAdListener(adListener);
		interstitialCounter = 0;
		// The first load starts here, so an ad can be ready before the first showInterstitial
		// call.
		loadInterstitial();
	}

	final void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	@Override
	public final void loadBanner() {
		activity.runOnUiThread(new LoadBannerTask(this));
	}

	@Override
	public final void showBanner() {
		activity.runOnUiThread(new ShowBannerTask(this));
	}

	@Override
	public final void hideBanner() {
		activity.runOnUiThread(new HideBannerTask(this));
	}

	@Override
	public final void showInterstitial() {
		activity.runOnUiThread(new ShowInterstitialTask(this));
	}

}
