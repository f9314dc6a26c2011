/*
 * Stand-in for the Unity engine's player (the host program, not rebuilt here): holds the
 * activity the game runs in, as the game-side code reads it.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
    }
}
