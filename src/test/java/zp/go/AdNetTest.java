/*
 * The remote switch's rules, with no app of the project's running its own checks beside them.
 */
package zp.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

/**
 * A bare Application runs no project startup, so AdNet's static fields change only through the
 * calls made here and stay shared between the two tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdNetTest {

    @Test
    public void anyOtherReplyLeavesAdsOpen() throws Exception {
        Host.switchAnswers("ad_1");
        // Starting from true shows that the ad_1 reply clears the flag rather than leaving a
        // default in place.
        AdNet.isClose = true;
        AdNet.isAdScreenNeedClose();
        // The answer comes on another thread, so the check polls for up to 10 s in real time.
        Host.await(() -> !AdNet.isClose);
    }

    @Test
    public void anErrorIsRetriedAtMostThreeTimes() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a free port, so every request to it
        // is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("adnet.url", "http://127.0.0.1:" + closedPort + "/ad/13.java");
        AdNet.isClose = true;
        AdNet.isAdScreenNeedClose();
        // The wait ends once retryNum reaches 4.
        Host.await(() -> AdNet.retryNum == 4);
        // The extra half second lets any further retry land before the count and the flag are
        // checked.
        Thread.sleep(500);
        assertEquals(4, AdNet.retryNum);
        assertFalse(AdNet.isClose);
    }
}
