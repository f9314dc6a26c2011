/*
 * Tracks the fetch outcome of one network entry in a waterfall. It starts from a placeholder
 * result and replaces it as fetches report or as the request is stopped. The initial result is
 * compared by identity to tell whether anything has reported yet. Both updateResult and stop send
 * every change through the optional ResultCallback with the old and new result, so a listener sees
 * each transition once. After stop, or once finished is set, no further results are accepted.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WaterfallRequest {

    public final NetworkAdapter networkAdapter;
    public final NetworkModel networkModel;
    public final FetchResult initialResult;

    /**
     * Builds the failure results that stop puts in place of the placeholder.
     */
    public final FetchResult.Factory resultFactory;

    public ResultCallback resultCallback;

    /**
     * Read only for fetchStartedMillis; a value above zero means a fetch began.
     */
    public ExpiringFetchHolder fetchHolder;
    public boolean finished = false;
    /**
     * Atomic so that concurrent stop calls act only once.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public FetchResult currentResult;

    @FunctionalInterface
    public interface ResultCallback {
        void onResultChanged(@NonNull FetchResult previousResult, @NonNull FetchResult newResult);
    }

    public WaterfallRequest(@Nullable NetworkAdapter networkAdapter, NetworkModel networkModel, @NonNull FetchResult fetchResult, FetchResult.Factory resultFactory) {
        this.networkAdapter = networkAdapter;
        this.networkModel = networkModel;
        this.initialResult = fetchResult;
        this.currentResult = fetchResult;
        this.resultFactory = resultFactory;
    }

    public final void stop(@NonNull String reason) {
        // Only the first stop call passes; later calls do nothing.
        if (this.stopped.compareAndSet(false, true)) {
            ExpiringFetchHolder expiringFetchHolder = this.fetchHolder;
            long fetchStartedMillis = expiringFetchHolder != null ? expiringFetchHolder.getTimestamp() : 0L;
            Logger.debug("WaterfallMediationRequest - Stopping the request - current fetchResult=" + this.currentResult
                    + ", current fetchStartedMillis=" + fetchStartedMillis);
            FetchResult fetchResult = this.currentResult;
            FetchResult fetchResult2 = this.initialResult;
            // Runs only while no result has replaced the placeholder; a request that already
            // reported keeps its result and only becomes stopped.
            if (fetchResult == fetchResult2) {
                // A fetch that already started counts as timed out, otherwise it was skipped
                if (fetchStartedMillis > 0) {
                    this.currentResult = this.resultFactory.create(new FetchFailure(RequestFailure.TIMEOUT, reason));
                } else {
                    this.currentResult = this.resultFactory.create(new FetchFailure(RequestFailure.SKIPPED, reason));
                }
                ResultCallback callback = this.resultCallback;
                if (callback != null) {
                    // The placeholder is passed as the previous result, since that is what was
                    // replaced.
                    callback.onResultChanged(fetchResult2, this.currentResult);
                }
            }
        }
    }

    public final boolean updateResult(@NonNull FetchResult fetchResult) {
        boolean shouldUpdate;
        // A finished or stopped request rejects every update and returns false.
        if (!this.finished && !this.stopped.get()) {
            FetchResult fetchResult2 = this.currentResult;
            FetchResult fetchResult3 = this.initialResult;
            // Once a real result is stored it is final unless it is a TIMEOUT failure. For
            // example, a timeout is replaced by a later fill but not by a later SKIPPED failure. A
            // non-success new result must carry a fetch failure here.
            if (fetchResult2 != fetchResult3) {
                // A timed-out result may only be replaced by a fill or a failure other than a skip
                FetchFailure fetchFailure = fetchResult2.getFetchFailure();
                shouldUpdate = fetchFailure != null && fetchFailure.getErrorType() == RequestFailure.TIMEOUT
                        && (fetchResult.isSuccess() || fetchResult.getFetchFailure().getErrorType() != RequestFailure.SKIPPED);
            } else {
                // The first real result after the placeholder is always accepted.
                shouldUpdate = true;
            }
        } else {
            shouldUpdate = false;
        }
        if (shouldUpdate) {
            FetchResult fetchResult4 = this.currentResult;
            this.currentResult = fetchResult;
            ResultCallback callback = this.resultCallback;
            if (callback != null) {
                callback.onResultChanged(fetchResult4, fetchResult);
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The English locale keeps %f using a dot, so a pricing value of 1.5 prints as 1.500000.
        Locale locale = Locale.ENGLISH;
        Object[] objArr = new Object[4];
        objArr[0] = this.networkModel.getName();
        FetchResult fetchResult = this.currentResult;
        // A result that is not a fill shows the failure's own text.
        objArr[1] = fetchResult.isSuccess() ? "Fill" : fetchResult.getFetchFailure().toString();
        objArr[2] = this.networkModel.getInstanceId();
        objArr[3] = Double.valueOf(this.networkModel.pricingValue);
        return String.format(locale, "\t+-- Network name: %s\n\t|\t+-- fetch result: %s\n\t|\t+-- instance id: %s\n\t|\t+-- pricing value: %f", objArr);
    }
}
