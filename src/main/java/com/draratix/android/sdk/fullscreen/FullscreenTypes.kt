/*
 * The full-screen ad's view, its controller and its presenter, as the callbacks receive them.
 */
package com.draratix.android.sdk.fullscreen

interface FullscreenView

interface FullscreenController

interface FullscreenPresenter
