/*
 * Makes sure the request has a subId, generating a random UUID when it is empty. It then fills the
 * URL builder's placementId from userId, turns on includeUid, uses the subId as requestId, and
 * merges any custom publisher parameters.
 */
package com.fyber.offerwall;

import com.fyber.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Copies the request's ids and custom parameters into the URL builder.
 */
public final class RequestInitializer implements RequestConfigurer {

    @Override
    public final void configure(final OfferwallRequest request, final RequestContext context) {
        String subId = request.subId;
        if (StringUtils.isEmpty(subId)) {
            // The generated id is written back, so a later configure call on the same request
            // reuses it instead of creating a new one.
            subId = UUID.randomUUID().toString();
            request.subId = subId;
        }

        RequestUrlBuilder urlBuilder = context.controller;
        urlBuilder.placementId = request.userId;
        urlBuilder.includeUid = true;
        urlBuilder.requestId = subId;

        HashMap params = request.params;
        Map publisherParams;
        // A missing params map and a missing CUSTOM_PARAMS_KEY entry both leave publisherParams
        // null, which skips the merge below.
        if (params != null) {
            publisherParams = (Map) params.get("CUSTOM_PARAMS_KEY");
        } else {
            publisherParams = null;
        }
        if (MapUtils.isNotEmpty(publisherParams)) {
            // extraParams is created on first use, and putAll lets publisher values replace any
            // existing entries with the same key.
            if (urlBuilder.extraParams == null) {
                urlBuilder.extraParams = new HashMap<>();
            }
            urlBuilder.extraParams.putAll(publisherParams);
        }
    }

}
