// Stand-in for Unity Mediation's AdapterShowError: why an adapter could not show.
package com.unity3d.mediation.mediationadapter.errors;

public enum AdapterShowError {
    AD_NOT_LOADED, AD_NETWORK_ERROR, UNKNOWN
}
