/*
 * Stand-in for the Offer Wall SDK's virtual-currency error: what the currency server answered
 * instead of a currency delta (its kind, code and message).
 */
package com.fyber.currency;

public class CurrencyError {

    public enum ErrorType {
        INVALID_RESPONSE,
        INVALID_SIGNATURE,
        ERROR_RESPONSE,
        ERROR_OTHER
    }

    public final ErrorType errorType;
    public final String errorCode;
    public final String message;

    public CurrencyError(ErrorType errorType, String errorCode, String message) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.message = message;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
