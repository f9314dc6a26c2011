/*
 * Performs one blocking HTTP exchange through HttpURLConnection and keeps the outcome in public
 * fields. The constructor turns a string into a URL, adding an http scheme when the parsed Uri has
 * none. execute then sends any requestProperties plus the WebView cookies stored for the host, and
 * reads the status, headers and body. It also writes any Set-Cookie or Set-Cookie2 values back
 * into the shared CookieManager. Callers fill requestProperties before execute and read the
 * response fields once executed is true; each call opens a new connection and overwrites them.
 */
package com.fyber.offerwall;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fyber.utils.Logger;
import com.fyber.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Defines the request to perform an actual http request.
 */
public final class HttpRequest {


    /**
     * Request's URL.
     */
    public final URL url;

    /**
     * Status of the request, set when the request successfully executes.
     */
    public boolean executed;

    /**
     * Properties of this request
     */
    public HashMap requestProperties;

    /**
     * Response's status.
     */
    public int responseCode;

    /**
     * Response's body.
     */
    public String responseBody;

    /**
     * Response's headers.
     */
    public Map<String, List<String>> responseHeaders;

    /**
     * Create a new instance of {@code HttpRequest}.
     */
    public HttpRequest(final String url) throws MalformedURLException {
        this.executed = false;

        Uri parsedUrl = Uri.parse(url);

        if (parsedUrl.isRelative()) {
            parsedUrl = parsedUrl.buildUpon().scheme("http").build();
        }

        // A string that is still not a valid URL makes this throw MalformedURLException, so no
        // instance is created.
        this.url = new URL(parsedUrl.toString());
    }

    /**
     * Execute the request.
     * <p>
     * The response code and body will be populated and accessible from the instance's state.
     *
     * @return this request, for chaining
     */
    public final HttpRequest execute() throws IOException {

        HttpURLConnection connection = (HttpURLConnection) this.url.openConnection();
        try {

        if (MapUtils.isNotEmpty(requestProperties)) {
            // The raw map is cast to String keys and values here, so requestProperties must hold
            // only Strings.
            for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) requestProperties.entrySet())) {

                String value = entry.getValue();

                // Values that StringUtils.isEmpty rejects are still sent, as an empty header
                // value, rather than skipped.
                if (StringUtils.isEmpty(value))
                    value = "";

                connection.addRequestProperty(entry.getKey(), value);
            }
        }

        // Cookies are looked up by host alone, so the path and scheme play no part in which ones
        // are sent.
        String cookies = CookieManager.getInstance().getCookie(this.url.getHost());
        if (cookies != null && !cookies.isEmpty()) {
            connection.addRequestProperty("Cookie", cookies);
        }
        // On an IOException the message is logged and the status is read once more; a second
        // failure propagates out of execute.
        try {
            this.responseCode = connection.getResponseCode();
        } catch (IOException e) {
            String detailedInfo = e.getMessage();
            Logger.logInfoDetailed("HttpConnection", detailedInfo);
            this.responseCode = connection.getResponseCode();
        }
        // Callers get a read-only view, so the headers cannot be changed through this field.
        this.responseHeaders = Collections.unmodifiableMap(connection.getHeaderFields());

        InputStream inputStream = null;
        try {
            // getInputStream throws for error statuses, so the error stream is read instead; if
            // that is null, the body stays empty.
            inputStream = connection.getInputStream();
        } catch (IOException ignored) {
            inputStream = connection.getErrorStream();
        }
        String messageBody = "";
        if (inputStream != null) {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // Copies 1024-byte chunks until read returns 0 or -1; a 2500-byte body takes three
            // reads (1024, 1024, 452).
            try {
                while ((length = inputStream.read(buffer)) > 0) {
                    result.write(buffer, 0, length);
                }
            } finally {
                inputStream.close();
            }
            result.close();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            messageBody = result.toString("UTF-8");
        }

        this.responseBody = messageBody;

        synchronized (this) {
            List<String> cookieHeader = this.responseHeaders.get("Set-Cookie");
            if (cookieHeader != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String header : cookieHeader) {
                    // Received cookies are stored against the full URL string, not just the host
                    // used for lookup above.
                    cookieManager.setCookie(this.url.toString(), header);
                }
                // On API 21 and above, flush persists the cookies; older versions use
                // CookieSyncManager instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }
            List<String> cookie2Header = this.responseHeaders.get("Set-Cookie2");
            if (cookie2Header != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String header : cookie2Header) {
                    cookieManager.setCookie(this.url.toString(), header);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }
        }

        } finally {
            connection.disconnect();
        }

        // Set only after every step succeeds, so any exception leaves executed false.
        this.executed = true;
        return this;
    }
}
