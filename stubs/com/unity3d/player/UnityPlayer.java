/*
 * Stand-in for the Unity engine's player (the engine is not served here): a message to the game
 * is logged, which stands in for the game receiving it.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
