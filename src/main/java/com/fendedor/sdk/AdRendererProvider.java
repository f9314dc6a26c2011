package com.fendedor.sdk;

import com.fendedor.sdk.api.rendering.AdRenderer;

/** Holds the one AdRenderer the offer-wall units share. */
public class AdRendererProvider {
    private static AdRenderer instance;

    public static synchronized AdRenderer getInstance() {
        if (instance == null) {
            instance = new AdRenderer();
        }
        return instance;
    }
}
