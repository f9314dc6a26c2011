/*
 * The user agent the SDK's web views and requests send: the one set in SdkSettings, else the
 * device's default web view user agent.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

public class UserAgentProvider {
    private static UserAgentProvider instance;

    public final String userAgent;

    private UserAgentProvider(String userAgent) {
        this.userAgent = userAgent;
    }

    public static synchronized UserAgentProvider getInstance(Context context) {
        if (instance == null) {
            String agent = SdkSettings.userAgent;
            if (TextUtils.isEmpty(agent)) {
                try {
                    agent = WebSettings.getDefaultUserAgent(context);
                } catch (RuntimeException e) {
                    agent = System.getProperty("http.agent");
                }
            }
            instance = new UserAgentProvider(agent);
        }
        return instance;
    }
}
