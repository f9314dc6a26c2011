// Stand-in for Unity Mediation's AdapterConsentStatus: the user's consent under one privacy law.
package com.unity3d.mediation.mediationadapter.privacy;

public enum AdapterConsentStatus {
    GRANTED,
    DENIED,
    NOT_DETERMINED
}
