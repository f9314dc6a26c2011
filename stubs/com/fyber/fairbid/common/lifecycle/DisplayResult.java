/* Stand-in for the FairBid SDK's display result: success (optionally with the banner shown) or an
 * error with its type, message and request failure. */
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.banner.BannerWrapper;

public class DisplayResult {
    public enum ErrorType {
        INTERNAL_ERROR, NOT_READY, TIMEOUT, AD_EXPIRED, REQUEST_ERROR, APP_NOT_FOREGROUND, AD_REUSED, UNKNOWN
    }

    public static final class Error {
        public final ErrorType errorType;
        public final String errorMessage;
        public final RequestFailure requestFailure;

        public Error(ErrorType errorType, String errorMessage, RequestFailure requestFailure) {
            this.errorType = errorType;
            this.errorMessage = errorMessage;
            this.requestFailure = requestFailure;
        }

        public ErrorType getErrorType() {
            return errorType;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public RequestFailure getRequestFailure() {
            return requestFailure;
        }
    }

    public static final DisplayResult SUCCESS = new DisplayResult();
    public static final DisplayResult NOT_READY =
            new DisplayResult(new Error(ErrorType.NOT_READY, "Ad not ready", RequestFailure.UNAVAILABLE));

    private final Error error;
    private final BannerWrapper bannerWrapper;
    /** For a display that timed out, the time it was given, in seconds; 0 when not known. */
    public long displayTimeout;

    public DisplayResult() {
        this(null, null);
    }

    public DisplayResult(Error error) {
        this(error, null);
    }

    public DisplayResult(BannerWrapper bannerWrapper) {
        this(null, bannerWrapper);
    }

    /** A display that did not start within the given number of seconds. */
    public DisplayResult(int displayTimeoutSeconds) {
        this(new Error(ErrorType.TIMEOUT, "The ad did not show within " + displayTimeoutSeconds + " seconds",
                RequestFailure.TIMEOUT), null);
        displayTimeout = displayTimeoutSeconds;
    }

    private DisplayResult(Error error, BannerWrapper bannerWrapper) {
        this.error = error;
        this.bannerWrapper = bannerWrapper;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Error getError() {
        return error;
    }

    public ErrorType getErrorType() {
        return error != null ? error.errorType : null;
    }

    public String getErrorMessage() {
        return error != null ? error.errorMessage : null;
    }

    public BannerWrapper getBannerWrapper() {
        return bannerWrapper;
    }

    public boolean isBannerResult() {
        return bannerWrapper != null;
    }

    /** The request failure behind an error, null for a success. */
    public RequestFailure getFetchFailure() {
        return error != null ? error.requestFailure : null;
    }

    /** A banner was handed over but its view is gone: the banner was destroyed before it showed. */
    public boolean getWasBannerDestroyed() {
        return bannerWrapper != null && !bannerWrapper.isViewAvailable();
    }
}
