/*
 * Defines the fixed set of error kinds the SDK reports, each overriding toString so that printing
 * or concatenating a constant gives a readable message instead of the constant's name. Three of
 * the messages tell the caller which setup step on DraraTixBannerView must happen before loadAd.
 */
package com.draratix.android.sdk.core

enum class DraraTixErrors {
    /**
     * Only toString is overridden, so name() still returns the identifier, such as NO_FILL; code
     * that matches errors by text must pick one of the two and use it consistently.
     */
    NO_FILL {
        override fun toString(): String {
            return "No Fill"
        }
    },
    DISPLAY_ERROR {
        override fun toString(): String {
            return "Display Error"
        }
    },

    PLACEMENT_DOES_NOT_EXIST {
        override fun toString(): String {
            return "Placement Does Not Exist"
        }
    },

    SDK_NOT_INITIALIZED {
        override fun toString(): String {
            return "DraraTix has not been initialized.  Please initialize DraraTix before calling loadAd on DraraTixBannerView"
        }
    },
    AD_SIZE_NOT_SET {
        override fun toString(): String {
        return "Please set the banner size before calling loadAd on DraraTixBannerView"
    }
    },

    PLACEMENT_NAME_NOT_SET {
        override fun toString(): String {
            return "Please set the placement name before calling loadAd on DraraTixBannerView"
        }
    },

    INVALID_BANNER_PLACEMENT_NAME {
        override fun toString(): String {
            return "Placement Name is invalid.  Please check value of placementName used to initialize the banner."
        }
    },

    AD_FAILED_TO_RENDER {
        override fun toString(): String {
            return "Ad failed to Render."
        }
    },

    UNKNOWN {
        override fun toString(): String {
            return "An unknown error has occurred."
        }
    }
}
