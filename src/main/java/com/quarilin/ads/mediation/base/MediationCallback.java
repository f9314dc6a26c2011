/*
 * Empty callback type passed to MediationLoader.load; it declares no methods.
 */
package com.quarilin.ads.mediation.base;

public interface MediationCallback {
    
}
