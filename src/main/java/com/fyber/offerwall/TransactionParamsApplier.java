/*
 * Copies the transaction and currency ids from an offerwall request into the controller's
 * extraParams, under ltid and currency_id. The map is created on first use and shared with other
 * writers, so entries under other keys are kept.
 */
package com.fyber.offerwall;

import com.fyber.utils.StringUtils;

import java.util.HashMap;

public final class TransactionParamsApplier implements RequestConfigurer {
    @Override
    public final void configure(OfferwallRequest offerwallRequest, RequestContext requestContext) {
        String transactionId = (String) offerwallRequest.getParam("TRANSACTION_ID");
        String currencyId = (String) offerwallRequest.getParam("CURRENCY_ID");
        RequestUrlBuilder controller = requestContext.controller;
        if (StringUtils.isNotEmpty(transactionId)) {
            if (controller.extraParams == null) {
                controller.extraParams = new HashMap<>();
            }
            controller.extraParams.put("ltid", transactionId);
        }
        // The currency id is added only when it is non-empty; otherwise any currency_id already in
        // the map is left as it is.
        if (StringUtils.isNotEmpty(currencyId)) {
            RequestUrlBuilder currencyController = requestContext.controller;
            if (StringUtils.isNotEmpty("currency_id")) {
                if (currencyController.extraParams == null) {
                    currencyController.extraParams = new HashMap<>();
                }
                currencyController.extraParams.put("currency_id", currencyId);
            }
        }
    }
}
