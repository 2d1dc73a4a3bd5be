/*
 * Stand-in for the AppLovin MAX SDK (not served here): an app-open ad (see MaxFullscreenAd).
 */
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends MaxFullscreenAd {

    public MaxAppOpenAd(String adUnitId, Context context) {
        super("app-open ad", adUnitId);
    }

    public void showAd(String placement) {
        show();
    }
}
