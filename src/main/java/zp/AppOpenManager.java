/*
 * Manages one AppLovin MAX app-open ad for the whole process. The constructor registers with
 * ProcessLifecycleOwner, builds the ad for the unit in appOpenId and starts the first load. Each
 * process ON_START reaches onStart through the generated lifecycle adapter and calls
 * showAdIfReady, which either shows a loaded ad or starts a new load. The splash screen calls the
 * same method when its countdown ends, and the static AdNet.isClose flag turns all showing off.
 */
package zp;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import zp.go.AdNet;

class AppOpenManager implements LifecycleObserver, MaxAdListener {
    /**
     * Ad unit id, used both to create the ad and as the placement string passed to showAd.
     */
    public String appOpenId = "5ed73af2e2cd8ca6";
    MaxAppOpenAd appOpenAd;
    Context context;
    /**
     * MyApplication2 passes the application context, which showAdIfReady later hands to
     * AppLovinSdk.getInstance.
     */
    public AppOpenManager(Context context) {
        // Observing the process lifecycle, not an activity, makes onStart run when the app as a
        // whole comes to the foreground rather than on every activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.context = context;
        appOpenAd = new MaxAppOpenAd(appOpenId, context);
        appOpenAd.setListener(this);
        // Loading is asynchronous, so readiness is checked later with isReady instead of being
        // tracked here.
        appOpenAd.loadAd();
        appOpenAd.setListener(new MaxAdListener() {
            /**
             * This method will be invoked when an ad is loaded. When an ad is loaded successfully, you can
             * get the loaded ad with {@param ad}.
             *
             * @param maxAd
             */
            @Override
            public void onAdLoaded(MaxAd maxAd) {

            }

            /**
             * This method will be invoked when an ad failed to load. When an ad query failed, the reason
             * of failure is included in {@param error}.
             *
             * @param placementId
             * @param error
             */
            @Override
            public void onAdLoadFailed(String placementId, MaxError error) {

            }

            /**
             * This method will be invoked when an ad has been displayed on the screen. Record this occasion as
             * an impression in your application. {@param ad} is the corresponding ad model object for the ad
             * being shown.
             *
             * @param maxAd
             */
            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Log.d("app openAd show", "show");
                // latest is set only when a SplashActivity is created, so this check avoids a null
                // activity when an ad is displayed without a splash screen.
                if (SplashActivity.latest != null) {
                    new Handler(SplashActivity.latest.getMainLooper())
                            .postDelayed(
                                    new Runnable() {
                                        public void run() {
                                        }
                                    }, 3000);
                }
            }

            /**
             * This method will be invoked when an ad failed to display on the screen. Usually an ad is
             * loaded and ready at this callback, but it failed to show on the screen due to no foreground
             * activities or screen is locked, or ...The reason of failure is included in {@param error}.
             *
             * @param maxAd
             * @param maxError
             */
            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                appOpenAd.loadAd();
            }

            /**
             * This method will be invoked when the ad has been clicked. This callback notifies the detail of
             * the click ad.
             *
             * @param maxAd
             */
            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            /**
             * This method will be invoked when the ad has been dismissed. This means the user closes the full
             * screen Ad window and return to your application. Generally you can reload a new Ad for the next
             * user interaction.
             *
             * @param maxAd
             */
            @Override
            public void onAdHidden(MaxAd maxAd) {
                appOpenAd.loadAd();
            }
        });
    }

    /**
     * Checks run in order: a set AdNet.isClose stops everything, then both an ad object and an
     * initialized SDK are required, then a ready ad is shown or another load is requested. For
     * example, on the first foreground before loading finishes, isReady is false and the call only
     * requests a load.
     */
    public void showAdIfReady() {

        if (AdNet.isClose) {
            return;
        }

        if (appOpenAd != null && AppLovinSdk.getInstance(context).isInitialized()) {
            if (appOpenAd.isReady()) {
                appOpenAd.showAd(appOpenId);
            } else {
                appOpenAd.loadAd();
            }
        }
    }
    /**
     * Called through AppOpenManager_LifecycleAdapter each time the process enters the started
     * state, including returns from the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfReady();
    }

    /**
     * Reloading after dismissal prepares a fresh ad for the next foreground event.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        appOpenAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // reload for re-show
        appOpenAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }
}
