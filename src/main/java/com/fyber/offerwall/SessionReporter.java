/*
 * Install reporter variant that takes credentials from the SDK configuration, creates a fresh
 * InstallListener per call, and asks for the user id in the request URL.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import com.fyber.OfferWallSdk;
import com.fyber.reporters.InstallReporter;

public final class SessionReporter extends InstallReporter {
    @Override
    public final AppCredentials getEnvironment() {
        return OfferWallSdk.getConfig().request;
    }

    @Override
    public final InstallListener getListener() {
        return new InstallListener();
    }

    /**
     * Unsupported cases need no handling in this reporter.
     */
    @Override
    public final void handleUnsupported() {
    }

    /**
     * Nothing happens on start here.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final RequestUrlBuilder customize(RequestUrlBuilder requestUrlBuilder) {
        // Sets the flag on the given builder and returns that same builder.
        requestUrlBuilder.includeUid = true;
        return requestUrlBuilder;
    }

    public SessionReporter(@NonNull String identifier) {
        super(identifier);
    }
}
