/* Stand-in for the FairBid SDK's event response handler: reads the answer to one event's POST and
 * logs it; its callbacks (the listeners) hear the outcome. */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ResponseHandler extends ResponseHandlerBase<String> {
    public final int eventId;
    public final List<ResponseListener> callbacks = listeners;

    public ResponseHandler(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public String process(int statusCode, String contentEncoding, InputStream body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = body.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public boolean onSuccess(int statusCode, String response) {
        Logger.debug("Event " + eventId + " reported successfully - Status code: " + statusCode);
        return true;
    }

    @Override
    public void onFailure(int statusCode, String response, String errorMessage) {
        Logger.debug("Error (status code: " + statusCode + ") while sending event " + eventId + ": " + errorMessage);
    }
}
