// Stand-in for Unity Mediation's AdState: a rewarded ad's load state.
package com.unity3d.mediation;

public enum AdState {
    UNLOADED, LOADING, LOADED, SHOWING
}
