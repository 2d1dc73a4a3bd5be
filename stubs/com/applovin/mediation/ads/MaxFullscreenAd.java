/*
 * Stand-in for the AppLovin MAX SDK (not served here): what its app-open, interstitial and
 * rewarded ads share. No network and no ad: a load makes the ad ready, or fails when the ad unit
 * id is empty; a show of a ready ad logs it and runs the display callbacks. Results reach the
 * listener later, on the main looper, never inside the call.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.function.Supplier;

abstract class MaxFullscreenAd {
    static final String TAG = "AppLovinMAX";
    static final MaxAd AD = new MaxAd() {
    };
    private static final MaxError NO_AD_UNIT = new MaxError() {
        public String getMessage() {
            return "no ad unit id";
        }

        public int getCode() {
            return -1;
        }
    };
    private static final MaxError NOT_READY = new MaxError() {
        public String getMessage() {
            return "no ad ready";
        }

        public int getCode() {
            return -2;
        }
    };

    private final String kind;
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String kind, String adUnitId) {
        this.kind = kind;
        this.adUnitId = adUnitId;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Loads an ad of the unit; onLoaded runs before the listener hears of it. */
    static void load(String what, String adUnitId, Supplier<? extends MaxAdListener> listener, Runnable onLoaded) {
        post(() -> {
            MaxAdListener current = listener.get();
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.d(TAG, what + " failed to load: " + NO_AD_UNIT.getMessage());
                current.onAdLoadFailed(adUnitId, NO_AD_UNIT);
                return;
            }
            onLoaded.run();
            Log.d(TAG, what + " " + adUnitId + " loaded");
            current.onAdLoaded(AD);
        });
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(kind, adUnitId, () -> listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    void show() {
        MaxAdListener current = listener;
        if (!ready) {
            post(() -> current.onAdDisplayFailed(AD, NOT_READY));
            return;
        }
        ready = false;
        Log.d(TAG, kind + " " + adUnitId + " shown");
        post(() -> {
            current.onAdDisplayed(AD);
            if (current instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) current).onUserRewarded(AD, new MaxReward() {
                });
            }
            current.onAdHidden(AD);
        });
    }
}
