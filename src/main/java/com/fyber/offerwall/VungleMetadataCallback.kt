/*
 * Passes the result of a metadata lookup to the owning ad's display by completing its
 * reportAdMetadataListener with either the report or the failure.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class VungleMetadataCallback(val owner: VungleCachedRewardedVideoAd) :
        MetadataStore.MetadataCallback {
        override fun onSuccess(adMetadata: MetadataReport) {
            owner.adDisplay.reportAdMetadataListener.set(Result.success<MetadataReport>(adMetadata))
        }

        /**
         * A missing-metadata error is logged and still delivered as a failed Result, so the
         * listener is set either way.
         */
        override fun onError(error: MissingMetadataException) {
            Logger.debug("VungleCachedRewardedVideoAd - $error")
            owner.adDisplay.reportAdMetadataListener.set(
                Result.failure<MetadataReport>(
                    error
                )
            )
        }
    }
