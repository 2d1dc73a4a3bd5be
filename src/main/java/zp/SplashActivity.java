/*
 * Splash screen shown before the Unity activity. onCreate builds a black full-screen layout with
 * an image from assets, then a three-second countdown tries the app-open ad and starts GameUnity.
 * If AdNet.isClose is already set, the countdown is skipped and GameUnity starts at once. The
 * static latest and latestLayout hold the latest splash activity and its layout, so the static
 * NextAcitivity can hide the splash and launch the game from elsewhere, and AppOpenManager reads
 * latest when an ad is displayed.
 */
package zp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.safedk.android.utils.Logger;

import java.io.InputStream;

import zp.go.AdNet;

public class SplashActivity extends Activity {

    /**
     * Countdown length in seconds, which createTimer multiplies by 1000 for CountDownTimer.
     */
    private static final long COUNTER_TIME = 3;
    private static final String LOG_TAG = "SplashActivity";
    static Activity latest;
    static LinearLayout latestLayout;
    LinearLayout ly;
    private long secondsRemaining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latest = this;
        // showHealth2 must run before createTimer, because createTimer can call startMainActivity
        // at once, and that uses the ly field set by showHealth2.
        showHealth2();
        createTimer(COUNTER_TIME);
    }

    private void createTimer(long seconds) {

        if (AdNet.isClose) {
            startMainActivity();
            return;
        }
        final CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {

                    @Override
                    public void onTick(long l) {
                        // l is the milliseconds left, so whole seconds plus one counts the current
                        // partial second; for example, l = 2400 gives 2 + 1 = 3.
                        secondsRemaining = ((l / 1000) + 1);
                    }

                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;

                        Application application = getApplication();
                        if (!(application instanceof MyApplication2)) {
                            Log.e(LOG_TAG, "Failed to cast application to MyApplication2.");
                            startMainActivity();
                            return;
                        }
                        // Checking again here means a change to isClose during the countdown still
                        // skips the ad.
                        if (AdNet.isClose) {
                            startMainActivity();
                            return;
                        }
                        // appOpenManager is null until AppLovin finishes initializing, so on a
                        // slow start no ad is tried and only the game is launched.
                        if (MyApplication2.appOpenManager != null) {
                            MyApplication2.appOpenManager.showAdIfReady();
                        }
                        startMainActivity();

                    }
                };
        countDownTimer.start();
    }

    /**
     * Start the MainActivity.
     */
    public static void NextAcitivity() {
        if (latestLayout != null) {
            latestLayout.setVisibility(View.GONE);
        }

        // A SplashActivity must have been created first, since latest supplies both the intent's
        // context and the activity that starts it.
        Intent intent = new Intent(latest, GameUnity.class);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(latest, intent);
    }


    public void startMainActivity() {

        // The layout is hidden before GameUnity is started.
        ly.setVisibility(View.GONE);
        Intent intent = new Intent(this, GameUnity.class);
        safedk_SplashActivity_startActivity_6028bcc7288fbb7b54de9aa4b79349e0(this, intent);
    }

    public void showHealth2() {
        //创建一个线性布局
        latestLayout = ly = new LinearLayout(this);
        //设置线性布局的宽高参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        //给线性布局设置参数（宽、高、重心）
        ly.setLayoutParams(params);
        //设置背景颜色
        ly.setBackgroundColor(Color.BLACK);
        //创建一个ImageView组件
        ImageView iv = new ImageView(this);
        //添加到布局中
        ly.addView(iv);
        //获得图片文件的输入流
        Bitmap img = null;
        try {
            // A missing or unreadable splash2.png is swallowed by the catch and leaves the image
            // view empty.
            InputStream in = this.getAssets().open("splash2.png");
            img = BitmapFactory.decodeStream(in);
            in.close();
            BitmapDrawable bd = new BitmapDrawable(img);
            bd.setAlpha(20);
            //添加图片
            iv.setImageBitmap(img);
        } catch (Exception e) {
        }
        //此方法为真正的添加整个布局视图
        setContentView(ly);
        //设置图片布局参数
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
        // The cast works because addView gave the image view LinearLayout's default layout
        // parameters, and the margins are changed on that same object.
        imageParams.leftMargin = getMargin_Left(img == null ? 0 : img.getWidth());
        imageParams.topMargin = 200;
        dismiss();
    }

    public void dismiss() {
        PackageInfo packageInfo = null;
        final PackageManager pm = this.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public int getMargin_Left(int imgWidth) {
        //获得屏幕的宽高，单位px
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int screenWidth = manager.getDefaultDisplay().getWidth();

        // Leaves a 120 px gap to the right of the image: a 1080 px screen and a 400 px image give
        // 560, and an image wider than the screen width minus 120 gives a negative margin.
        return screenWidth - imgWidth - 120;
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // Both start helpers log the call and return silently on a null intent instead of calling
        // startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safedk_SplashActivity_startActivity_6028bcc7288fbb7b54de9aa4b79349e0(SplashActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lzp/SplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
