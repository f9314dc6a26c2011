/*
 * Supplies a session_id parameter whose random UUID is drawn once per instance, so every
 * getParameters call returns the same immutable single-entry map.
 */
package com.fyber.offerwall;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public final class SessionParams implements ParameterProvider {
    public final Map<String, String> parameters = Collections.singletonMap(
            "session_id",
            UUID.randomUUID().toString());

    @Override
    public final synchronized Map<String, String> getParameters() {
        return parameters;
    }
}
