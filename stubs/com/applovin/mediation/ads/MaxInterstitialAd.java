/*
 * Stand-in for the AppLovin MAX SDK (not served here): an interstitial ad (see MaxFullscreenAd).
 */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxFullscreenAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super("interstitial", adUnitId);
    }

    public void showAd() {
        show();
    }
}
