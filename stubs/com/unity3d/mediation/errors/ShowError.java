// Stand-in for Unity Mediation's ShowError: the public show errors, mapped from an adapter's by name.
package com.unity3d.mediation.errors;

import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

public enum ShowError {
    AD_NOT_LOADED, AD_NETWORK_ERROR, UNKNOWN;

    public static ShowError asShowError(AdapterShowError error) {
        return valueOf(error.name());
    }
}
