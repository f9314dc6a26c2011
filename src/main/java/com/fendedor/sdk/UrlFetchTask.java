/*
 * Sends a GET request to the URL a subclass supplies, reads and discards the response body, and
 * reports success or an error category through the subclass's onResult. fetchAsync picks the
 * thread. Called from the main looper, it hands doFetch and onResult to a lazily created shared
 * executor; otherwise both run synchronously on the caller's thread. Either way, onResult is never
 * run on the main thread through fetchAsync.
 */
package com.fendedor.sdk;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Internal helper for fetching a GET url.
 */
public abstract class UrlFetchTask {

    /**
     * Gets the Url that will be visited.
     *
     * @return an url
     */
    public abstract String getUrl();

    /**
     * Performs a time-out protected fetch of the defined URL.
     */
    public void fetchAsync() {

        // never fetch on the UI thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ExecutorHolder executorHolder;
            // A class-level lock so that concurrent callers create only one ExecutorHolder.
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.instance == null) {
                    ExecutorHolder.instance = new ExecutorHolder();
                }
                executorHolder = ExecutorHolder.instance;
            }

            executorHolder.executor.execute(new Runnable() {
                @Override
                public void run() {
                    FetchResult result = doFetch();
                    onResult(result);
                }
            });
        } else {
            FetchResult result = doFetch();
            onResult(result);
        }
    }

    /**
     * Performs the fetch operation and returns the result in a {@link FetchResult}.
     *
     * @return the fetch result information
     */
    public FetchResult doFetch() {
        FetchResult result = new FetchResult();
        HttpURLConnection con = null;

        try {
            URL url = new URL(getUrl());
            String hostname = url.getHost();

            // A URL without a host fails with no error value set.
            if (hostname == null) {
                result.success = false;
                return result;
            }

            con = openGetConnection(url);

            // Connecting is limited to 15 s and reading to 20 s; a timeout surfaces as an
            // IOException and maps to TRANSPORT_ERROR.
            con.setConnectTimeout(15000);
            con.setReadTimeout(20000);

            con.connect();

            InputStream inputStream = con.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

            // the response body is read and discarded
            while (true) {
                String line = reader.readLine();

                if (line == null)
                    break;
            }

            reader.close();
            inputStream.close();
            con.getHeaderFields();
            // Only 200 counts as success, and other 2xx codes give success false with no error.
            // For 4xx and 5xx codes, HttpURLConnection already throws from getInputStream, so
            // those end in the IOException branch.
            final int responseCode = con.getResponseCode();
            result.success = responseCode == HttpURLConnection.HTTP_OK;

        } catch (MalformedURLException e) {
            result.success = false;
            result.error = FetchError.URI_SYNTAX_ERROR;
        } catch (IOException e) {
            result.success = false;
            result.error = FetchError.TRANSPORT_ERROR;
        } catch (Exception e) {
            result.success = false;
            result.error = FetchError.UNKNOWN_ERROR;
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return result;
    }

    /**
     * Prepares an uncached GET with no request body; the caller sets timeouts and connects.
     */
    public final HttpURLConnection openGetConnection(URL url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoOutput(false);
        con.setDoInput(true);
        con.setUseCaches(false);
        con.setRequestMethod("GET");
        return con;
    }

    /**
     * Called when the URL access is completed.
     *
     * @param result the result for the given URL
     */
    public abstract void onResult(FetchResult result);
}
