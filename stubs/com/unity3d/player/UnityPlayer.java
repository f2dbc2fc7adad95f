// Stand-in for the Unity engine's UnityPlayer: it keeps the current activity and logs each message that
// would go to the game's scripts (tag "UnityPlayer"), so that a run or a test can read it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
