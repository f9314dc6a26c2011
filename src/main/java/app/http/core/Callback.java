/*
 * Receives an enqueued call's outcome: an IOException on failure or the response.
 */
package app.http.core;

import java.io.IOException;

public interface Callback {
    void onFailure(Call2 call, IOException e);

    void onResponse(Call2 call, HttpResponse response) throws IOException;
}
