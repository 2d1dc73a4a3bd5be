/*
 * Stand-in for SafeDK's logger (SafeDK, AppLovin's ad-quality SDK, is not served here): it logs
 * the text.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String text) {
        Log.d("SafeDK", text);
    }
}
