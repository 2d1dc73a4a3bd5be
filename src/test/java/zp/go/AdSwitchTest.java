/*
 * The remote switch answering ad_0, as the app's own checks ask it: every ad path stays closed.
 */
package zp.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zp.go.Host.idleFor;
import static zp.go.Host.logged;

import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zp.GameUnity;
import zp.SplashActivity;

/**
 * The manifest's application runs here, so the activities start as they do in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSwitchTest {

    /**
     * The URL is set once for the class, before any test in it builds an activity.
     */
    @BeforeClass
    public static void switchAnswersAd0() throws Exception {
        Host.switchAnswers("ad_0");
    }

    @Test
    public void ad0ClosesEveryAd() throws Exception {
        // Waits for the ad_0 reply to set isClose, so both activities start with the switch
        // already closed.
        Host.await(() -> AdNet.isClose);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        splash.pause();
        ActivityController<GameUnity> game = Robolectric.buildActivity(GameUnity.class, next).setup();
        splash.stop();
        // Six seconds passes the 5 s at which GameTest expects the banner, so a banner would be in
        // place by now if one were allowed.
        idleFor(6000);
        // With ads open this would send UnitySendMessage and toast the reward text.
        game.get().addVideo("Player@OnReward@done");
        // The trip to the background and back is what shows an app-open ad in AppOpenAdTest.
        game.pause().stop();
        idleFor(1000);
        game.restart().resume();
        idleFor(100);

        // The last toast is the no-ad text, the game gets no message, Adp.adLayout was never made
        // and no app-open ad was logged as shown.
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertEquals(0, logged("UnityPlayer", "UnitySendMessage"));
        assertNull(Adp.adLayout);
        assertEquals(0, logged("app openAd show", "show"));
    }
}
