/* Stand-in for Unity Ads: banner error kinds. */
package com.unity3d.services.banners;

public enum BannerErrorCode {
    NATIVE_ERROR,
    WEBVIEW_ERROR,
    NO_FILL
}
