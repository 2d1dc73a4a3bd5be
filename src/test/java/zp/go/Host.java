/*
 * What the tests ask of the host: time on the main looper, the app's log, and waiting for the
 * app's own threads.
 */
package zp.go;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import adserver.AdTextServer;

final class Host {

    static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    /** Waits, in real time, up to 10 s for what a background thread of the app sets. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Points AdNet at a replacement switch on this machine that answers text. */
    static void switchAnswers(String text) throws IOException {
        int port = AdTextServer.start(0, text).getAddress().getPort();
        System.setProperty("adnet.url", "http://127.0.0.1:" + port + "/ad/13.java");
    }
}
