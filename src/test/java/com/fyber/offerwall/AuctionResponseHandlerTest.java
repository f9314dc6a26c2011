package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exchange auction's answer: a bid, a 204 no fill, a server error and a broken body. */
@RunWith(RobolectricTestRunner.class)
public class AuctionResponseHandlerTest {

    private static ByteArrayInputStream body(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void answerIsParsedAndHeadersFlattened() throws Exception {
        SettableFuture<AuctionRequestResponse> future = SettableFuture.create();
        AuctionResponseHandler handler = new AuctionResponseHandler(future);
        JSONObject json = handler.process(200, null, body("{\"price\":1.5}"));
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("X-Type", Arrays.asList("a", "b"));
        handler.onSuccess(200, headers, json);

        AuctionRequestResponse response = future.get();
        assertEquals(200, response.getStatusCode());
        assertEquals(1.5, response.getResponse().getDouble("price"), 0.0);
        assertEquals("a,b", response.getHeaders().get("X-Type"));

        // a 204 is no fill: no body is read and the answer carries an empty one
        SettableFuture<AuctionRequestResponse> noFill = SettableFuture.create();
        AuctionResponseHandler noFillHandler = new AuctionResponseHandler(noFill);
        assertNull(noFillHandler.process(204, null, body("ignored")));
        noFillHandler.onSuccess(204, Collections.emptyMap(), null);
        assertEquals(0, noFill.get().getResponse().length());
    }

    @Test
    public void errorsAreToldApartByType() throws Exception {
        SettableFuture<AuctionRequestResponse> serverError = SettableFuture.create();
        new AuctionResponseHandler(serverError).onError(500, Collections.emptyMap(), null, "down");
        assertTrue(causeOf(serverError) instanceof AuctionResponseException);
        assertEquals(500, ((AuctionResponseException) causeOf(serverError)).getCode());

        SettableFuture<AuctionRequestResponse> okButFailed = SettableFuture.create();
        new AuctionResponseHandler(okButFailed).onError(200, Collections.emptyMap(), null, "bad");
        assertTrue(causeOf(okButFailed) instanceof CodedException);

        AuctionResponseHandler broken = new AuctionResponseHandler(SettableFuture.create());
        try {
            broken.process(200, "OK", body("not json"));
            fail();
        } catch (CodedException e) {
            assertEquals(200, e.errorCode);
            assertEquals(200, broken.getLastStatusCode());
        }
    }

    private static Throwable causeOf(SettableFuture<?> future) throws InterruptedException {
        try {
            future.get();
            throw new AssertionError("expected a failure");
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }
}
