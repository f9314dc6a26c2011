/*
 * Marks a method that is called by name (from scripts or native code), so that its signature
 * must stay as it is.
 */
package com.draratix.android.sdk.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class RetainMethodSignature
