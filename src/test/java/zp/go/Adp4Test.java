/*
 * Adp4, the Unity Ads helper, called directly on an activity, as nothing in the app calls it.
 */
package zp.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zp.go.Host.idleFor;
import static zp.go.Host.logged;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zp.GameUnity;

/**
 * A plain Application and a plain Activity are enough for Adp4, so no GameUnity is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Adp4Test {

    @Test
    public void completedRewardedShowSendsTheMessageAndTheBannerFollowsInit() {
        Adp4.init(Robolectric.buildActivity(Activity.class).setup().get());
        // Adp4.init's work arrives through the main looper, so time passes before the shows.
        idleFor(100);
        // These three values are the ones the UnitySendMessage checked below is expected to carry,
        // in the same order.
        GameUnity.objName = "Player";
        GameUnity.methodName = "OnReward";
        GameUnity.msgContent = "done";
        // Both shows are issued before any idling, and each is expected to finish exactly once
        // within the next 200 ms.
        Adp4.addVideo();
        Adp4.addScreenExit();
        idleFor(200);
        assertEquals(1, logged("UnityPlayer", "UnitySendMessage(Player, OnReward, done)"));
        assertEquals(1, logged("screen", "screen show completed"));

        // After five more seconds the first child of Adp4.adLayout is expected to be a Unity
        // BannerView.
        idleFor(5000);
        assertTrue(Adp4.adLayout.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void getIsLandFollowsTheOrientationAndKeepsItForAnyOther() {
        // setQualifiers changes the configuration that the application context reports, and the
        // first two checks follow it.
        Context app = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setQualifiers("land");
        assertTrue(Adp4.getIsLand(app));
        RuntimeEnvironment.setQualifiers("port");
        assertFalse(Adp4.getIsLand(app));
        // The undefined orientation is checked after port, in a context of its own built from a
        // copy of the configuration, and must give false.
        Configuration undefined = new Configuration(app.getResources().getConfiguration());
        undefined.orientation = Configuration.ORIENTATION_UNDEFINED;
        assertFalse(Adp4.getIsLand(app.createConfigurationContext(undefined)));
    }
}
