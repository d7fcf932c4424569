package com.galderen.orbed.platform;

/**
 * Banner and interstitial calls that each platform implements for its ads.
 */
public interface GameServices {

    void loadBanner();

    void showBanner();

    void hideBanner();

    void showInterstitial();
}
