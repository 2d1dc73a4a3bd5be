/*
 * What the app does as the manifest joins it (MyApplication2, SplashActivity, GameUnity, the
 * stand-ins), with the remote switch answering ad_1, then the rules that the ads rest on.
 */
package zp.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zp.go.Host.idleFor;
import static zp.go.Host.logged;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import zp.GameUnity;
import zp.SplashActivity;

/**
 * The manifest's application runs, and the switch answers ad_1 for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @BeforeClass
    public static void switchAnswersAd1() throws Exception {
        Host.switchAnswers("ad_1");
    }

    /**
     * setup() takes GameUnity through create, start and resume; whatever it posts runs only when a
     * test idles.
     */
    private static GameUnity launchGame() {
        return Robolectric.buildActivity(GameUnity.class).setup().get();
    }

    /**
     * Writes into the package manager's copy of the application meta-data, so it is called before
     * launchGame.
     */
    private static void setMetaData(String name, String value) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(name, value);
    }

    /**
     * The banner is looked for as the first child of a FrameLayout directly under the content
     * view; null means no banner is shown.
     */
    private static MaxAdView banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof FrameLayout && ((FrameLayout) child).getChildAt(0) instanceof MaxAdView) {
                return (MaxAdView) ((FrameLayout) child).getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void splashCountdownShowsTheAppOpenAdThenStartsTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2.9 s the countdown has not finished, so nothing has been started.
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // By 3.1 s the app-open ad has been shown once and GameUnity has been started.
        idleFor(200);
        assertEquals(1, logged("app openAd show", "show"));
        assertEquals(GameUnity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Calling the static NextAcitivity starts GameUnity again from the same splash.
        SplashActivity.NextAcitivity();
        assertEquals(GameUnity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A splash whose image can't be read. */
    public static class SplashWithoutImage extends SplashActivity {
        /**
         * Every asset read throws, and the countdown must still start GameUnity by 3.1 s.
         */
        @Override
        public AssetManager getAssets() {
            throw new IllegalStateException("no assets");
        }
    }

    @Test
    public void splashWithoutItsImageStillStartsTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashWithoutImage.class).setup().get();
        idleFor(3100);
        assertEquals(GameUnity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The land qualifier sets the screen sizes that the expected margin below is computed from.
     */
    @Test
    @Config(qualifiers = "land")
    public void startPreloadsAdsAndAddsTheBannerFiveSecondsLaterPlacedByDir2AndScale2() {
        // scale2 "1.5-0.5" gives the banner scaleX 1.5 and scaleY 0.5.
        setMetaData("scale2", "1.5-0.5");
        GameUnity game = launchGame();
        // At 4.9 s the interstitial and the rewarded ad are loaded but no banner is in the layout;
        // at 5.1 s there is one.
        idleFor(4900);
        assertTrue(Adp.mInterstitialAd.isReady());
        assertEquals(1, logged("AppLovinMAX", "rewarded ad rewarded-unit loaded"));
        assertNull(banner(game));

        idleFor(200);
        assertEquals(1, logged("AppLovinMAX", "banner banner-unit loaded"));
        MaxAdView banner = banner(game);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(1.5f, banner.getScaleX(), 0f);
        assertEquals(0.5f, banner.getScaleY(), 0f);
        DisplayMetrics metrics = game.getResources().getDisplayMetrics();
        // Expected left margin: the screen height in dp, truncated, times 0.4, truncated again;
        // 800 px at density 2.0 is 400 dp, which gives 160.
        assertEquals((int) ((int) (metrics.heightPixels / metrics.density) * 0.4), params.leftMargin);
    }

    @Test
    public void addVideoRewardSendsTheMessageAndWithNoAdReadyToasts() {
        GameUnity game = launchGame();
        idleFor(100);
        // The three '@'-separated parts reach the game as object, method and message once the
        // looper has run.
        game.addVideo("Player@OnReward@done");
        idleFor(100);
        assertEquals(1, logged("UnityPlayer", "UnitySendMessage(Player, OnReward, done)"));
        assertEquals("播放完成获取奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of("Player"), game.getAllGameObjectNames());

        // The second request comes while the first ad is on screen, so none is ready for it.
        game.addVideo("Player@OnReward@done");
        // No idling separates the two calls, so the second finds no ad ready.
        game.addVideo("Player@OnReward@done");
        idleFor(100);
        assertTrue(ShadowToast.showedToast("暂无广告"));
    }

    @Test
    public void addScreenExitShowsTheReadyInterstitial() {
        GameUnity game = launchGame();
        idleFor(100);
        // The interstitial loaded at launch is expected to log display under app_ad once within
        // 200 ms.
        game.addScreenExit();
        idleFor(200);
        assertEquals(1, logged("app_ad", "display"));
    }

    @Test
    public void testToastsItsTextAndAddBannerAddsABanner() {
        GameUnity game = launchGame();
        // test returns "Test" at once, but its toast appears only after the idle below.
        assertEquals("Test", game.test("hello"));
        game.addBanner("f", "p");
        idleFor(100);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertNotNull(banner(game));
    }

    @Test
    public void jumpAsksTheGameToRecentreItsView() {
        GameUnity game = launchGame();
        // addVideo comes first so that the JumpToCenter message has an object name to be sent to.
        game.addVideo("Player@OnReward@done");
        assertEquals("Jump", game.jump("x"));
        idleFor(100);
        assertEquals(1, logged("UnityPlayer", "UnitySendMessage(Player, JumpToCenter, )"));
    }

    @Test
    public void backKeyIsConsumedAndTheGameStaysOpen() {
        GameUnity game = launchGame();
        // A down and an up event make a full back press, and it must not finish the activity.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(game.isFinishing());
        assertEquals("0", game.isVideoShow("x"));
        assertEquals("Test", game.exit("x"));
    }

    @Test
    public void failedLoadIsRetriedAfterTwoThenFourSeconds() {
        // An empty sid makes each load fail with "no ad unit id", so the failures can be counted
        // over time.
        setMetaData("sid", "");
        launchGame();
        // Failures come at about 0 s, 2 s and 6 s, so a retry follows 2 s after the first failure
        // and 4 s after the second; each check falls 100 ms before or after one of these.
        idleFor(1900);
        assertEquals(1, logged("app_ad", "no ad unit id"));
        idleFor(200);
        assertEquals(2, logged("app_ad", "no ad unit id"));
        idleFor(3800);
        assertEquals(2, logged("app_ad", "no ad unit id"));
        idleFor(200);
        assertEquals(3, logged("app_ad", "no ad unit id"));
    }

    @Test
    public void bannerGravityFollowsDir2FirstTwoFields() {
        // Each dir2 value goes straight into Adp.dirConfig, and addBanner runs again on the same
        // game.
        launchGame();
        String[] dirs = {"0-2", "1-0", "1"};
        // "0-2" gives top right, "1-0" gives bottom and "1" alone gives top.
        int[] gravities = {Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM, Gravity.TOP};
        for (int i = 0; i < dirs.length; i++) {
            Adp.dirConfig = dirs[i];
            Adp.addBanner();
            assertEquals(dirs[i], gravities[i], ((FrameLayout.LayoutParams) Adp.adLayout.getLayoutParams()).gravity);
        }
    }

    @Test
    public void addScreenDoesNothingWhenDir2FourthFieldIsZero() throws InterruptedException {
        // The fourth field of dir2 is 0.
        setMetaData("dir2", "1-1-30-0");
        GameUnity game = launchGame();
        idleFor(100);
        // The interstitial object is kept so that the check can show addScreen neither replaced it
        // nor cleared it.
        MaxInterstitialAd interstitial = Adp.mInterstitialAd;
        game.addScreen();
        idleFor(100);
        // Real time lets any thread that addScreen starts run, and five minutes of looper time
        // lets any delayed post run.
        Thread.sleep(300);
        idleFor(300_000);
        assertSame(interstitial, Adp.mInterstitialAd);
    }
}
