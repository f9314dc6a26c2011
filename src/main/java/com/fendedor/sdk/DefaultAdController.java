package com.fendedor.sdk;

/** The controller ad units use unless given another; it holds the unit's callback. */
public class DefaultAdController implements AdController {
    public ControllerCallback callback;

    public void setCallback(ControllerCallback callback) {
        this.callback = callback;
    }
}
