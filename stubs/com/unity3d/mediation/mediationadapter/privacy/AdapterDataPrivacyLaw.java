// Stand-in for Unity Mediation's AdapterDataPrivacyLaw: the privacy laws an adapter is told about.
package com.unity3d.mediation.mediationadapter.privacy;

public enum AdapterDataPrivacyLaw {
    GDPR,
    CCPA,
    PIPL,
    COPPA
}
