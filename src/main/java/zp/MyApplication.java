/*
 * Application subclass whose onCreate only runs the platform's default startup.
 */
package zp;

import android.app.Activity;
import android.app.Application;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
