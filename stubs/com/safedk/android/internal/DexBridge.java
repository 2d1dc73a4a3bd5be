/*
 * Stand-in for SafeDK's startup hook (SafeDK, AppLovin's ad-quality SDK, is not served here): it
 * does nothing.
 */
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {

    public static void appClassOnCreateBefore(Context application) {
    }
}
