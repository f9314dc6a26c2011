/*
 * Defines one way to handle a clicked ad URL; implementations are gathered into a set for a
 * ClickHandler, which checks isAvailable and canHandle before performAction2 does the work and
 * possibly throws ClickActionException.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.net.Uri;

/**
 * Implementations receive the ClickHandler itself, so an action can call back into it.
 */
public interface ClickAction {

  /**
   * Checks if provided url can be handled by this action or not
   *
   * @param uri The url to be checked
   * @return true if provided url can be handled by <code>ClickAction</code>
   */
  boolean canHandle(Uri uri);

  /**
   * Executes action
   *
   * @param context Android context
   * @param clickHandler <code>ClickHandler</code>
   * @param uri The url to handle
   */
  void performAction2(Context context, ClickHandler clickHandler, Uri uri)
      throws ClickActionException;

  /**
   * Checks is current action is available.
   *
   * @return true when action is available
   */
  boolean isAvailable();
}
