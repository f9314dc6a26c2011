package com.draratix.android.sdk.preload

/** File ending to use for representing file in filesystem */
internal val DISK_CACHE_FILEPATH_INDEX = ".0"

/** Directory for diskcache */
internal val DISK_CACHE_DIR = "draratix_cache"
