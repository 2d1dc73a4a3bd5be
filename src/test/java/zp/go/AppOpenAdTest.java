/*
 * The app-open ad when the app comes back to the foreground. A class of its own: the process
 * lifecycle is one per process, and holds the app-open managers of every app it has seen.
 */
package zp.go;

import static org.junit.Assert.assertEquals;
import static zp.go.Host.idleFor;
import static zp.go.Host.logged;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zp.GameUnity;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @BeforeClass
    public static void switchAnswersAd1() throws Exception {
        Host.switchAnswers("ad_1");
    }

    @Test
    public void comingBackToTheForegroundShowsTheReadyAppOpenAd() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<GameUnity> game = Robolectric.buildActivity(GameUnity.class).setup();
        idleFor(1000);
        assertEquals(0, logged("app openAd show", "show"));

        game.pause().stop();
        idleFor(1000);
        game.restart().resume();
        idleFor(100);
        assertEquals(1, logged("app openAd show", "show"));

        // The ad that was shown and closed is replaced, ready for the next return.
        game.pause().stop();
        idleFor(1000);
        game.restart().resume();
        idleFor(100);
        assertEquals(2, logged("app openAd show", "show"));
    }
}
