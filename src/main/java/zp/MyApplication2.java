/*
 * Sets up the process: it installs MultiDex, then in onCreate checks the AdNet flag, selects the
 * MAX mediation provider and initializes AppLovin. The shared AppOpenManager is created only
 * inside the initialization callback, so appOpenManager stays null until the SDK reports success
 * and every caller must check for null.
 */
package zp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import zp.go.AdNet;

public class MyApplication2 extends Application {

    private static final String TAG = "MyApplication";
    public static AppOpenManager appOpenManager;
    private Activity currentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lzp/MyApplication2;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_MyApplication2_onCreate_2de19c1d6b40cc298c4e8fb933aadd44(this);
    }

    public static void safedk_MyApplication2_onCreate_2de19c1d6b40cc298c4e8fb933aadd44(MyApplication2 app)
    {
        app.superOnCreate();

        AdNet.isAdScreenNeedClose();
        AdNet.isAdScreenNeedClose();

        Log.d(TAG, "applovin Ads SDK Version: ");
        // The mediation provider is set before initializeSdk so that it applies to this
        // initialization.
        AppLovinSdk.getInstance(app).setMediationProvider("max");
        AppLovinSdk.initializeSdk(app, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                Log.d(TAG, "applovin Ads init success: ");
                appOpenManager = new AppOpenManager(app.getApplicationContext());
            }
        });

        final PackageManager pm = app.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
    }

    /**
     * Lets the static onCreate body above call Application.onCreate, which a static method cannot
     * reach through super.
     */
    private void superOnCreate()
    {
        super.onCreate();
    }
}
