/*
 * Forwards metadata lookup results for a Unity ad into its display's reportAdMetadataListener. A
 * MissingMetadataException is wrapped as a failed Result and a MetadataReport as a successful one.
 * Only errors are logged, using the owner's log tag.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class AdMetadataCallback(private val owner: AbstractUnityAd) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        Logger.debug("${owner.logTag} - $error")
        val result = Result.failure<MetadataReport>(error)
        owner.adDisplay.reportAdMetadataListener.set(result)
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        val result = Result.success(adMetadata)
        owner.adDisplay.reportAdMetadataListener.set(result)
    }
}
