/*
 * Holds what one ad unit's object is set up from: its tracking format, identifiers, a consent
 * status per privacy law, a PII scrub flag, optional event extras and an adapter factory.
 * Equality, hash and text form are hand-written over the seven constructor values.
 */
package com.unity3d.mediation

import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw

internal class AdObjectData<T> (
    trackingAdUnitFormat: com.unity3d.mediation.tracking.v2.proto.f,
    adUnitId: String,
    bundleId: String,
    privacyInformation: Map<AdapterDataPrivacyLaw, AdapterConsentStatus>,
    scrubPii: Boolean,
    eventExtras: com.unity3d.mediation.tracking.c.a?,
    adapterFactory: com.unity3d.mediation.waterfallservice.b<T>
) {
    val adUnitId = adUnitId
    val bundleId = bundleId
    val trackingAdUnitFormat = trackingAdUnitFormat
    val privacyInformation = privacyInformation
    /**
     * Computed once, at construction, by passing the tracking format to
     * com.unity3d.mediation.ad.e.a. It is left out of equals, hashCode and toString.
     */
    val h: Enums.AdUnitFormat = com.unity3d.mediation.ad.e.a(trackingAdUnitFormat)
    val scrubPii = scrubPii
    val eventExtras = eventExtras
    val adapterFactory = adapterFactory

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // With the star projection, objects with different type arguments compare equal when all
        // seven values match.
        if (other !is AdObjectData<*>) {
            return false
        }
        if (trackingAdUnitFormat != other.trackingAdUnitFormat) {
            return false
        }
        if (adUnitId != other.adUnitId) {
            return false
        }
        if (bundleId != other.bundleId) {
            return false
        }
        if (privacyInformation != other.privacyInformation) {
            return false
        }
        if (scrubPii != other.scrubPii) {
            return false
        }
        if (eventExtras != other.eventExtras) {
            return false
        }
        if (adapterFactory != other.adapterFactory) {
            return false
        }
        return true
    }

    /**
     * Folds the values with the usual multiply-by-31 step, in the same order equals checks them.
     * False scrubPii adds 0 and true adds 1, so two objects that differ only in that flag end up
     * 961 apart (31 × 31, from the two later steps), wrapping on Int overflow. A null eventExtras
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = trackingAdUnitFormat.hashCode()
        result = result * 31 + adUnitId.hashCode()
        result = result * 31 + bundleId.hashCode()
        result = result * 31 + privacyInformation.hashCode()
        result = result * 31 + (if (scrubPii) 1 else 0)
        result = result * 31 + (eventExtras?.hashCode() ?: 0)
        result = result * 31 + adapterFactory.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdObjectData(trackingAdUnitFormat=" + trackingAdUnitFormat + ", adUnitId=" + adUnitId +
            ", bundleId=" + bundleId + ", privacyInformation=" + privacyInformation +
            ", scrubPii=" + scrubPii + ", eventExtras=" + eventExtras +
            ", adapterFactory=" + adapterFactory + ")"
    }
}
