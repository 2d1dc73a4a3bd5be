/*
 * Stand-in for the AppLovin MAX SDK (not served here): a rewarded ad, one per ad unit, whose
 * show rewards the user before the ad is hidden (see MaxFullscreenAd).
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super("rewarded ad", adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void showAd() {
        show();
    }
}
