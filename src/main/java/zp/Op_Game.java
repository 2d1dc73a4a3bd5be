/*
 * Requests that the activity passes on to the Unity game, sent the way the ad helpers reach it.
 */
package zp;

import com.unity3d.player.UnityPlayer;

public class Op_Game {

    /**
     * Asks the game object that addVideo registered last to recentre its view; nothing is sent
     * before one is registered.
     */
    public static void jumpToCenter() {
        if (GameUnity.objName != null) {
            UnityPlayer.UnitySendMessage(GameUnity.objName, "JumpToCenter", "");
        }
    }
}
