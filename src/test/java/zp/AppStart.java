/*
 * The start: the host's part of running the app, in Robolectric. It starts the app as Android does
 * (the manifest's MyApplication2, the lifecycle provider, SplashActivity, its 3 s countdown and the
 * GameUnity that the splash starts), then plays the game's side: the calls given in -Dcalls, each a
 * public GameUnity method with its string arguments, or back, background, foreground or wait N.
 * It prints each return value, each toast and the app's log. Not a test: surefire's default
 * includes skip it; the README's start runs it by name.
 */
package zp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private int toastsSeen;
    private int logsSeen;

    @Test
    public void start() throws Exception {
        // Robolectric has created the manifest's application; the provider is the host's part.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        System.out.println("== splash shown");
        pass(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the splash started no activity");
        }
        splash.pause();
        ActivityController<GameUnity> game = Robolectric.buildActivity(GameUnity.class, next).setup();
        splash.stop();
        System.out.println("== " + next.getComponent().getClassName() + " started");
        pass(Duration.ofSeconds(1));

        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("== " + call.trim());
            switch (words[0]) {
                case "wait":
                    pass(Duration.ofSeconds(Long.parseLong(words[1])));
                    continue;
                case "back":
                    game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    System.out.println(game.get().isFinishing() ? "   the game closes" : "   the game stays open");
                    break;
                case "background":
                    game.pause().stop();
                    break;
                case "foreground":
                    game.restart().resume();
                    break;
                default:
                    Method method = Arrays.stream(GameUnity.class.getMethods())
                            .filter(m -> m.getName().equals(words[0]) && m.getParameterCount() == words.length - 1)
                            .findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("GameUnity has no public "
                                    + words[0] + " taking " + (words.length - 1) + " strings"));
                    Object result = method.invoke(game.get(), (Object[]) Arrays.copyOfRange(words, 1, words.length));
                    if (method.getReturnType() != void.class) {
                        System.out.println("   returns " + result);
                    }
            }
            pass(Duration.ofSeconds(1));
        }
    }

    /** Lets time pass on the main looper, with real time for the app's own threads to keep up. */
    private void pass(Duration duration) throws InterruptedException {
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            for (; logsSeen < logs.size(); logsSeen++) {
                ShadowLog.LogItem item = logs.get(logsSeen);
                if (!item.tag.equals("LifecycleMonitor")) {
                    System.out.println("   log " + item.tag + ": " + item.msg);
                }
            }
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
