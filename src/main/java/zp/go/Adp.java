/*
 * Connects an Android activity to AppLovin MAX banner, interstitial and rewarded ads, with
 * placement taken from the app's manifest metadata. init(Context) must run first. It stores the
 * context, which every method casts to Activity, parses the metadata strings and reads the
 * orientation. It then, on the UI thread, schedules the banner and creates the interstitial and
 * rewarded loaders. Each show path checks AdNet.isClose at call time, so the remote flag only
 * suppresses ads that are requested after it is set. Failed loads are retried with exponential
 * backoff. A granted reward is forwarded to Unity through UnitySendMessage.
 */
package zp.go;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import zp.GameUnity;

public class Adp {

    /**
     * Fourth '-' field of the "dir2" metadata; when it is 0, addScreen and popWidow return at
     * once.
     */
    private static int isShowList;
    /**
     * Taken from "scale2" split at '-'; for example "1.2-0.8" sets scaleX to "1.2" and scaleY to
     * "0.8", which addBanner applies as the banner view's X and Y scale.
     */
    private static String scaleX;
    private static String scaleY;
    private static Object scaleMeta;
    static boolean isPlayComplete;
    static boolean isStart;
    static AlertDialog dialog;
    static Object feiwoMeta;
    static int popupCode = 3000;
    static String key;
    static String bkey;
    /**
     * Third field of "dir2"; addScreen raises values of 0 or below to 1.
     */
    private static int time;
    static FrameLayout adLayout;
    static String dirConfig;
    static boolean isShow;
    static Context appContext;
    /**
     * Defaults to true; getIsLand overwrites it only for the landscape and portrait orientations.
     */
    static boolean isLand = true;
    static boolean isLoad;
    static int isShowFull;
    static String sid = "YOUR_INTERSTITIAL_AD_UNIT_ID";


    static MaxRewardedAd rewardedAd;
    static String bid = "YOUR_BANNER_AD_UNIT_ID";
    static MaxInterstitialAd mInterstitialAd;
    static String vids = "YOUR_REWARDED_AD_UNIT_ID";
    static String vid;
    /**
     * Consecutive load failures for the rewarded ad (videoRetryAttempt) and the interstitial
     * (retryAttempt); each is set to 0 on a successful load and feeds the backoff delay.
     */
    static int videoRetryAttempt;
    static int retryAttempt;


    /**
     * The context must be an Activity. The metadata keys dir2, sid, bid, vid and scale2 must
     * exist, because toString is called on each. dir2 needs four '-' fields, the third and fourth
     * being integers; for example "1-2-30-1" gives a bottom, right-aligned banner, time 30 and
     * isShowList 1.
     */
    public static void init(Context context) {
        appContext = context;
        PackageManager pm = appContext.getPackageManager();
        ApplicationInfo ai = null;
        try {
            // GET_META_DATA is the flag that fills applicationInfo.metaData for this app's own
            // package.
            ai = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS).applicationInfo;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        feiwoMeta = ai.metaData.get("feiwo");
        dirConfig = ai.metaData.get("dir2").toString();
        key = ai.metaData.get("sid").toString();
        bkey = ai.metaData.get("bid").toString();
        vid = ai.metaData.get("vid").toString();
        time = Integer.parseInt(dirConfig.split("-")[2]);
        isShowList = Integer.parseInt(dirConfig.split("-")[3]);
        Activity activity = (Activity) appContext;
        scaleMeta = ai.metaData.get("scale2");
        scaleX = scaleMeta.toString().split("-")[0];
        scaleY = scaleMeta.toString().split("-")[1];
        isLand = getIsLand(appContext);
        // The MAX objects and views are created on the UI thread. showBanner only schedules the
        // banner, 5 s later, so the interstitial and rewarded loads start first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBanner();
                Adp.init();
                initAddVideo();
            }
        });
    }




    /**
     * Adds a full-width container 48 dp tall on top of the activity's content. At density 2.0, for
     * example, it gets (int)(96 + 0.5) = 96 px.
     */
    public static void addBanner() {
        Activity activity = (Activity) appContext;
        adLayout = new FrameLayout(appContext);
        String gravity = "0";
        String align;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float scale = dm.density;
        int px = (int) (48.0f * scale + 0.5f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, px);
        try {
            // If dirConfig has no second field, parts[1] throws before gravity is assigned, so the
            // fallback is top with align "0", which keeps the default left placement.
            String[] parts = dirConfig.split("-");
            String first = parts[0];
            align = parts[1];
            gravity = first;
        } catch (Exception e) {
            align = "0";
        }

        params.gravity = Gravity.TOP;
        if (gravity.equals("1")) {
            params.gravity = Gravity.BOTTOM;
        }

        if (align.equals("1")) {
            params.gravity |= Gravity.CENTER_HORIZONTAL;
        } else if (align.equals("2")) {
            params.gravity |= Gravity.RIGHT;
        }
        params.topMargin = 0;
        Bitmap src = null;
        // A missing or unreadable a.png is swallowed, so the banner is still added.
        try {
            InputStream am = activity.getAssets().open("a.png");
            src = BitmapFactory.decodeStream(am);
            am.close();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(src);
            bitmapDrawable.setAlpha(30);
        } catch (Exception ignored) {

        }
        final MaxAdView adView = new MaxAdView(bkey, activity);
        adView.setScaleX(Float.valueOf(scaleX));
        adView.setScaleY(Float.valueOf(scaleY));
        adLayout.addView(adView);
        float density = activity.getResources().getDisplayMetrics().density;
        // dh is the screen height in dp. In landscape, 40% of it becomes a pixel left margin; for
        // example 1080 px at density 3 gives 360 dp and a 144 px margin.
        int dh = (int) (activity.getResources().getDisplayMetrics().heightPixels / density);
        if (isLand) {
            params.leftMargin = (int) (dh * 0.4);
        }
        activity.addContentView(adLayout, params);
        // All callbacks are empty, so a failed banner load is not retried from here.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError error) {
            }
        });
        adView.loadAd();
    }


    /**
     * The flag is read once, before the 5000 ms delay on the main looper; a change during the
     * delay does not stop addBanner.
     */
    private static void showBanner() {
        if(AdNet.isClose){
            return;
        }
        final Activity activity = (Activity) appContext;
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                addBanner();
            }
        }, 5000);
    }

    /**
     * Gets the MAX rewarded instance for the manifest's vid unit, replaces its listener and starts
     * a load. addVideo and onAdDisplayed call it again to trigger a fresh load.
     */
    public static void initAddVideo() {
        if(AdNet.isClose){
            return;
        }
        Activity activity = (Activity) appContext;
        rewardedAd = MaxRewardedAd.getInstance(vid, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'
                // Reset retry attempt
                videoRetryAttempt = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                initAddVideo();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Rewarded ad is hidden. Pre-load the next ad
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError error) {
                // Rewarded ad failed to load
                // Retry with exponentially higher delays up to a maximum delay of 64 seconds
                videoRetryAttempt++;
                // Waits 2^min(6, attempts) seconds before retrying: 2 s after the first failure, 4
                // s after the second, and 64 s from the sixth on.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, videoRetryAttempt)));
                new Handler(appContext.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
                // Reward the user and notify the Unity side
                Toast.makeText(appContext, "播放完成获取奖励", Toast.LENGTH_SHORT).show();
                // Sends the target, method and message last stored in GameUnity, and sends nothing
                // until objName has been set.
                if(GameUnity.objName!=null){
                    UnityPlayer.UnitySendMessage(GameUnity.objName, GameUnity.methodName,GameUnity.msgContent);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Rewarded ad failed to display. Load the next ad
                rewardedAd.loadAd();
            }
        });


        rewardedAd.loadAd();
    }


    /**
     * Shows the ad only if one is already loaded. Otherwise the player sees a toast while a new
     * load starts, and must call again later.
     */
    public static void addVideo() {
        if(AdNet.isClose){
            Toast.makeText(appContext,"暂无广告",Toast.LENGTH_SHORT).show();
            return;
        }
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            Toast.makeText(appContext, "暂无广告", Toast.LENGTH_SHORT).show();
            initAddVideo();
        }
    }


    /**
     * Differs from init(Context): each call builds a new MaxInterstitialAd, replaces
     * mInterstitialAd and starts loading it. It returns null without creating anything when ads
     * are closed.
     */
    private static MaxInterstitialAd init() {
        if(AdNet.isClose){
            return null;
        }
        Activity activity = (Activity) appContext;
        mInterstitialAd = new MaxInterstitialAd(key, activity);
        mInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("app_ad", "loading");
                retryAttempt = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d("app_ad", "display");
                // Builds and starts loading a replacement instance while the current ad is still
                // on screen.
                init();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // mInterstitialAd by now refers to the replacement created in onAdDisplayed, so
                // the load applies to that object.
                mInterstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError error) {
                Log.d("app_ad", "" + error.getMessage() + error.getCode());
                retryAttempt++;
                // Same backoff as the rewarded loader: 2, 4, … up to 64 seconds.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                new Handler(appContext.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.d("app_ad", "" + error.getMessage());
                mInterstitialAd.loadAd();
            }
        });
        mInterstitialAd.loadAd();
        return mInterstitialAd;
    }

    /**
     * After 100 ms on the main looper, shows the interstitial if it is ready. Otherwise it creates
     * and loads a fresh one for the next call, and any exception is printed and dropped.
     */
    public static void addScreenExit() {
        if(AdNet.isClose){
            return;
        }
        new Handler(appContext.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mInterstitialAd.isReady()) {
                        mInterstitialAd.showAd();
                    } else {
                        init();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    public static void addScreen() {
        if (isShowList == 0) {
            return;
        }
        final Activity activity = (Activity) appContext;
        if (time <= 0) {
            time = 1;
        }
        new Thread() {
            @Override
            public void run() {
                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 10000);
            }
        }.start();

        // The threads only post to a main-looper Handler, so init() runs on the UI thread, about
        // 10 s, 190 s and 290 s after the call. Each run only creates and loads an interstitial;
        // nothing here shows it.
        new Thread() {
            @Override
            public void run() {
                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        init();
                        new Thread() {
                            @Override
                            public void run() {
                                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        init();
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        init();
                                                    }
                                                }, 100000);
                                            }
                                        }.start();
                                    }
                                }, 180000);
                            }
                        }.start();
                    }
                }, 10000);
            }
        }.start();
    }

    /**
     * Reads a.png from assets and wraps it in a BitmapDrawable; an IOException on open is printed,
     * not rethrown.
     */
    public static void showFullScreen() {
        Activity activity = (Activity) appContext;
        InputStream am = null;
        try {
            am = activity.getAssets().open("a.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap src = BitmapFactory.decodeStream(am);
        try {
            if (am != null) am.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(src);
    }

    /**
     * Builds the dialog only when isShowList is nonzero and popupCode equals 143000. The dialog
     * cannot be cancelled: the negative button dismisses it and the positive button calls showList.
     */
    public static void popWidow() {
        if (isShowList == 0) {
            return;
        }
        if (popupCode == 143000) {
            Activity activity = (Activity) appContext;
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("去除广告条")
                    .setMessage("仅需安装软件就可以彻底去除广告条")
                    .setNegativeButton("不了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("好", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            showList();
                        }
                    }).setCancelable(false)
                    .show();
        }
    }


    public static void showList() {
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();

    }


    /**
     * Writes the static isLand as well as returning it. For an undefined or square orientation,
     * the previous value, true by default, is kept.
     */
    public static boolean getIsLand(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLand = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLand = false;
        }
        return isLand;
    }

    static void startAD(final Activity a, final String[] b) {
    }

    public static void startCheck() {
    }
}
