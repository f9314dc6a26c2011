package com.fendedor.sdk;

/** The controller ad units use unless given another; it holds the unit's callback. */
public class DefaultAdController implements AdController {
    public AdCallback2 callback;

    public void setCallback(AdCallback2 callback) {
        this.callback = callback;
    }
}
