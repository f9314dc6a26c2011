/*
 * Presents an HttpURLConnection that has already read its response head as an HttpResponse. Each
 * accessor reads the connection on demand; the request argument is not stored.
 */
package net.garrobex.core.engine.urlconnection;

import android.text.TextUtils;

import app.http.core.Headers;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.Protocol;
import app.http.core.ResponseBody2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UrlConnectionResponse extends HttpResponse{
    public HttpURLConnection connection;
    public UrlConnectionResponse(HttpURLConnection urlConnection, HttpRequest request){
        this.connection=urlConnection;
    }
    @Override
    public int code() {
        try {
            // Any exception becomes -1, which isSuccessful treats as not successful.
            return connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public boolean isSuccessful() {
        // Accepts only codes 200 to 299; for example, 204 passes and 304 does not.
        return code()>=200&&code()<300;
    }



    @Override
    public String message() throws IOException {
        return connection.getResponseMessage();
    }

    @Override
    public Protocol protocol() {
        return Protocol.HTTP_1_1;
    }

    @Override
    public ResponseBody2 body() {
        // Creates a new body object on every call, and returns null if its construction throws.
        try {
            return new UrlConnectionResponseBody(connection);
        }catch (Exception e){
            return null;
        }
    }

    @Override
    public void close() {
        try {
            // Closing goes through a newly created body, and any failure, including a null body,
            // is ignored.
            body().close();
        }catch (Exception e){

        }
    }

    @Override
    public String header(String name, String defaultValue) {
        // A null or empty header value falls back to defaultValue.
        return !TextUtils.isEmpty(getHeaderField(name)) ? getHeaderField(name) : defaultValue;
    }

    public String getHeaderField(String name){
        return connection.getHeaderField(name);
    }

    @Override
    public Headers headers() {
        List<String> namesAndValues = new ArrayList<String>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            for (String value : entry.getValue()) {
                // For a 206 partial response, every Content-Range value is left out of the result.
                if ("Content-Range".equalsIgnoreCase(entry.getKey()) && code() == 206) {
                    continue;
                }
                namesAndValues.add(entry.getKey());
                namesAndValues.add(value);
            }
        }
        // Headers receives a flat array of alternating names and values with one pair per value,
        // so a name with two values appears twice.
        return new Headers(namesAndValues.toArray(new String[namesAndValues.size()]));
    }

    @Override
    public long sentRequestAtMillis() {
        // Timing is not recorded, so both timestamps are always 0.
        return 0;
    }

    @Override
    public long receivedResponseAtMillis() {
        return 0;
    }

}
