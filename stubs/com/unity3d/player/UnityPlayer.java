/*
 * Stand-in for Unity's UnityPlayer, which the Unity engine brings to a game: the engine is not
 * rebuilt here. Each message meant for a game object is logged (tag "Unity") as
 * receiver.method(message), so that what the game would receive can be read.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String receiver, String method, String message) {
        Log.i("Unity", receiver + "." + method + "(" + message + ")");
    }
}
