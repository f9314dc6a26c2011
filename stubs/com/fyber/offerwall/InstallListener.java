/*
 * Stand-in for the Offer Wall SDK's install-report listener: RequestTask hands it the server's
 * answer (or the failure), and it logs it.
 */
package com.fyber.offerwall;

import com.fyber.utils.Logger;

public class InstallListener {

    public void onResponse(int statusCode, String body) {
        Logger.info("InstallReporter", "Install report answered " + statusCode);
    }

    public void onFailure(Exception e) {
        Logger.info("InstallReporter", "Install report failed: " + e);
    }
}
