/*
 * Stand-in for the Offer Wall SDK's request error codes: the outcomes BaseRequester, CurrencyRequester
 * and the currency task report to a RequestCallback, each with a readable description.
 */
package com.fyber.requesters;

public enum ErrorCode {
    DEVICE_NOT_SUPPORTED("This device cannot run the SDK (no WebView)"),
    CONNECTION_ERROR("An error occurred while connecting to the server"),
    SDK_NOT_STARTED("The SDK was not started"),
    NULL_CONTEXT_REFERENCE("The context reference cannot be null"),
    SECURITY_TOKEN_NOT_PROVIDED("The security token was not provided when starting the SDK"),
    MISMATCH_CALLBACK_TYPE("The callback does not match the requester type"),
    UNKNOWN_ERROR("An unknown error occurred");

    public final String description;

    ErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
