/*
 * Stand-in for the AppLovin MAX SDK (not served here): a banner, a View the app adds to its
 * layout; its load works as a full-screen ad's does (see MaxFullscreenAd).
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxFullscreenAd.load("banner", adUnitId, () -> listener, () -> { });
    }
}
