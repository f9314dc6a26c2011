/*
 * Follows a chain of VAST responses. Each XML body is validated, parsed and linked onto the
 * previous one. If it points at a wrapped ad tag, the next document is fetched over HTTP and comes
 * back through the same listener into handleVastResponse. The chain ends when a response has no
 * wrapper URL, when any step fails, or when the wrapper limit is reached. Every outcome, including
 * success, is delivered through onFailure with a VastResult. currentResponse is never reset, so
 * reusing a handler extends the old chain.
 */
package com.fendedor.sdk;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fendedor.sdk.api.exceptions.SdkException;

import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class VastResponseHandler {

    public static final String TAG = "k2";

    /**
     * The single callback for both errors and the finished document chain.
     */
    public interface ResponseCallback {

        void onFailure(VastResult exception);
    }

    @NonNull
    public final ResponseCallback callback;

    public int wrapperCount;
    public AnalyticsEventName currentResponse;
    public AnalyticsEventName latestResponse;
    public final AuctionAgent auctionAgent = new AuctionAgent();

    public VastResponseHandler(@NonNull ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Logs the message and delivers it, wrapped in an SdkException, to the given handler's
     * callback.
     */
    public static void reportError(VastResponseHandler out_, String errorMessage) {
        AdLog.log( Log.ERROR, TAG, "Invalid ad response: " + errorMessage);
        SdkException e = new SdkException(
            "SDK internal error",
            "Invalid ad response: " + errorMessage);
        out_.callback.onFailure(new VastResult(e));
    }

    /**
     * Passed to every HttpRequestTask; successful bodies loop back into handleVastResponse with
     * the same source.
     */
    public final RequestListener listener = new RequestListener() {
        @Override
        public void onResponse(HttpRequestTask.RequestResult result) {
            handleVastResponse(result.response , result.source);
        }

        @Override
        public void onError(String errorMessage, long requestStartTs) {
            reportError(VastResponseHandler.this, errorMessage);
        }

        @Override
        public void onErrorWithException(Exception exception, long requestStartTs) {
            reportError(VastResponseHandler.this, exception.getMessage());
        }
    };

    public final void handleVastResponse(String xml, String source) {
        // Needs "<VAST", whitespace and a double-quoted version attribute somewhere in the body:
        // <VAST version="4.0"> matches, but <VAST> and version='4.0' do not.
        if (TextUtils.isEmpty(xml) || !Pattern.compile("<VAST\\s.*version=\".*\"(\\s.*|)?>").matcher(xml).find()) {
            SdkException exception =
                new SdkException("SDK internal error", "VAST schema validation error.");
            callback.onFailure(new VastResult(exception));
            return;
        }

        // Counted before parsing, so a response that fails to parse still counts toward the limit.
        wrapperCount++;

        final AnalyticsEventName response;
        try {
            response = new  AnalyticsEventName(xml);
        } catch (VastParseException e) {
            AdLog.log(
                Log.ERROR, TAG, "AdResponseParserVast creation failed: " + Log.getStackTraceString(e));
            SdkException exception =
                new SdkException("SDK internal error", e.getMessage());
            callback.onFailure(new VastResult(exception));
            return;
        }

        // The first response becomes the head. Each later one is attached to the previous tail's
        // wrappedResponse, forming a linked list from first to latest.
        if (currentResponse == null) {
            AdLog.log(Log.DEBUG, TAG, "Initial VAST Request");
            currentResponse = response;
        } else {
            AdLog.log( Log.DEBUG, TAG, "Unwrapping VAST Wrapper");
            latestResponse.wrappedResponse = response;
        }
        latestResponse = response;

        ArrayList<VastAd> ads = response.vast.ads;
        String wrapperUrl = null;
        if (ads != null) {
            // Only the first ad that has both a wrapper and an adTagUri is followed; any other ads
            // are ignored.
            search: {
                for (VastAd ad : ads) {
                    if (ad.wrapper != null && ad.wrapper.adTagUri != null) {
                        wrapperUrl = ad.wrapper.adTagUri.value;
                        break search;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(wrapperUrl)) {
            // The count rises before this check, so responses 1 to 4 can each trigger a fetch and
            // a fifth wrapper fails. The count returns to 0 only here.
            if (wrapperCount >= 5) {
                SdkException e = new SdkException(
                    "SDK internal error",
                    "Wrapper limit reached, as defined by the video player. " +
                        "Too many Wrapper responses have been received with no InLine response.");
                VastResult adException = new VastResult(e);
                callback.onFailure(adException);
                wrapperCount = 0;
                return;
            }

            // Cancel any running request and fetch the wrapped VAST document
            AuctionAgent agent = auctionAgent;
            // Cancels the previous request stored in the agent so that only one fetch from it is
            // in flight.
            AsyncTask currentTask = agent.currentTask;
            if (currentTask != null) {
                currentTask.cancel(true);
            }
            AsyncTask<HttpRequestTask.RequestParams, Integer, HttpRequestTask.RequestResult> task =
                new HttpRequestTask(listener, source);
            HttpRequestTask.RequestParams params = null;
            if (!StringUtils.isBlank(wrapperUrl)) {
                try {
                    URL url = new URL(wrapperUrl);
                    HttpRequestTask.RequestParams urlParams = new HttpRequestTask.RequestParams();
                    urlParams.url = url.getProtocol() + "://" + url.getAuthority() + url.getPath();
                    urlParams.queryParams = url.getQuery();
                    params = urlParams;
                } catch (Exception e) {
                }
            }
            if (params == null) {
                reportError(this, "Invalid wrapper ad tag URI.");
                return;
            }
            params.userAgent = SdkSettings.userAgent;
            if (wrapperUrl != null) {
                params.method = "GET";
                params.requestName = "videorequest";
            }
            // Runs on the shared thread pool and keeps the handle so that the next wrapper can
            // cancel it.
            agent.currentTask = task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new HttpRequestTask.RequestParams[]{params});
        } else {
            // No wrapper left, so the chain is complete. Head and tail are reported, and they are
            // the same object when there was only one response.
            VastDocument[] xmls = new VastDocument[] { currentResponse, latestResponse };
            callback.onFailure(new VastResult(xmls));
        }
    }
}
