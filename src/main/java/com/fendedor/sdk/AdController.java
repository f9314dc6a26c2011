package com.fendedor.sdk;

/** Controls how an ad unit's creative is presented. */
public interface AdController {
}
