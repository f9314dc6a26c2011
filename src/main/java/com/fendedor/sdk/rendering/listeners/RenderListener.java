/*
 * Two-way outcome callback: onSuccess carries no data, while onError receives the RenderException
 * that describes the failure.
 */
package com.fendedor.sdk.rendering.listeners;

import com.fendedor.sdk.api.exceptions.RenderException;

/**
 * Generic callback to notify whether something was rendered successfully or
 * not.
 *
 * @see com.fendedor.sdk.api.exceptions.RenderException
 */
public interface RenderListener {

    public void onSuccess();

    public void onError(RenderException exception);

}
