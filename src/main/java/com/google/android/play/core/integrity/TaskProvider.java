/*
 * Declares one factory method that returns an ErrorWrapper.
 */
package com.google.android.play.core.integrity;

public interface TaskProvider {

    ErrorWrapper createTask();
}
