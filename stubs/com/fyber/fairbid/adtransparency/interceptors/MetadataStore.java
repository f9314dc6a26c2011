/*
 * Stand-in for the FairBid SDK ad-transparency metadata: metadata kept per ad type and instance id. What a network's ad
 * carried is stored with put; an instance with nothing stored is answered with
 * MissingMetadataException.metadataReadTimeoutException.
 */
package com.fyber.fairbid.adtransparency.interceptors;

import com.fyber.fairbid.adtransparency.common.MissingMetadataException;
import com.fyber.fairbid.internal.Constants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetadataStore implements MetadataProvider {

    public interface MetadataCallback {
        void onSuccess(MetadataReport adMetadata);

        void onError(MissingMetadataException error);
    }

    private final Map<String, MetadataReport> reports = new ConcurrentHashMap<>();

    public void put(Constants.AdType adType, String instanceId, MetadataReport report) {
        reports.put(adType + "/" + instanceId, report);
    }

    @Override
    public void getMetadataForInstance(Constants.AdType adType, String instanceId, MetadataCallback callback) {
        MetadataReport report = reports.get(adType + "/" + instanceId);
        if (report != null) {
            callback.onSuccess(report);
        } else {
            callback.onError(MissingMetadataException.metadataReadTimeoutException);
        }
    }
}
