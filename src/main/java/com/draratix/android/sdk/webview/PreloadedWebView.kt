/*
 * A web view made ahead of an ad's display for one view model, handed out once by the preload
 * controller; it loads the page it is given.
 */
package com.draratix.android.sdk.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class PreloadedWebView(
    context: Context,
    attrs: AttributeSet?,
    private val baseUrl: String?,
    val timeoutSeconds: Int
) : WebView(context, attrs) {

    var viewModelIdentifier: String? = null
        private set

    fun initialize(viewModelIdentifier: String, html: String?) {
        this.viewModelIdentifier = viewModelIdentifier
        if (html != null) {
            loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
        }
    }
}
