package com.draratix.android.sdk.preload
