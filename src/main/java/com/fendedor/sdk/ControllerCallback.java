package com.fendedor.sdk;

/** Creative events a controller passes back to its ad unit; every callback is optional. */
public interface ControllerCallback {
}
