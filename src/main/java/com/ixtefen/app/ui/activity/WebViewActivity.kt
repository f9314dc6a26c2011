/*
 * Hosts a WebView that loads a URL and shows a title, both read from the launching intent's
 * extras, and decides for each link whether the page loads it. shouldOverrideUrlLoading sends
 * links with some prefixes to outside activities. It loads in place only links that start with one
 * of two other prefixes. Back presses step through the WebView history before closing the
 * activity. hasPrefix and regionMatchesImpl give the null-tolerant prefix test that this routing
 * relies on.
 */
package com.ixtefen.app.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebViewClientCompat
import com.ixtefen.aa.R
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.aa.ui.view.DialogLoading
import com.ixtefen.aa.ui.view.immer.ImmersionBar
import com.ixtefen.app.utils.TaskScheduler
import databinding.ActivityWebviewBinding
import com.elrovik.animalcrushmatch.StringDecryptor

class WebViewActivity : AppCompatActivity() {
    lateinit var binding: ActivityWebviewBinding

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flag 8192 is added only while SdkCore is not ready, and before super.onCreate, so
        // it applies from the start.
        if (!SdkCore.getInstance().isReady) {
            window.addFlags(8192)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
            .navigationBarColor(this.resources.getString(R.string.o00o0O)).init()

        // Either extra may be missing; a null or empty title hides the title bar and progress bar,
        // but the page still loads if url is present.
        val url = this.intent.getStringExtra(StringDecryptor.decrypt("", ""))
        val title = this.intent.getStringExtra(StringDecryptor.decrypt("", ""))

        if (title.isNullOrEmpty()) {
            binding.titleBar.root.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else {
            this.title = title
        }

        // Assigned even for a null or empty title, when the bar is already hidden.
        binding.titleBar.titleText.text = title
        binding.titleBar.backButton.setOnClickListener {
            this.onBackPressed()
        }

        binding.webView.webViewClient = object : WebViewClientCompat() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                try {
                    // A link matching any of these three prefixes goes to an outside activity in a
                    // new task, and returning true keeps the WebView from loading it.
                    if (hasPrefix(url, StringDecryptor.decrypt("", ""))
                        || hasPrefix(url, StringDecryptor.decrypt("", ""))
                        || hasPrefix(url, StringDecryptor.decrypt("", ""))
                    ) {
                        val intent = Intent(StringDecryptor.decrypt("", ""))
                        intent.data = Uri.parse(url)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        return true
                    }
                    // A link matching neither of these two prefixes is never loaded in the
                    // WebView; true is returned whether or not anything was launched.
                    if (!hasPrefix(url, StringDecryptor.decrypt("", ""))
                        && !hasPrefix(url, StringDecryptor.decrypt("", ""))
                    ) {
                        val intent = Intent(StringDecryptor.decrypt("", ""))
                        intent.data = Uri.parse(url)
                        // When nothing resolves, resolveActivityInfo returns null and reading
                        // exported throws, so the catch below returns true.
                        val aa = intent.resolveActivityInfo(packageManager, 0).exported
                        if (aa) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        return true
                    }
                } catch (e: Throwable) {
                    // Any failure, such as startActivity finding no handler, blocks the load
                    // instead of letting the WebView try it.
                    return true
                }
                // Only links that start with one of the two in-place prefixes, and with none of
                // the first three, get the default handling.
                return super.shouldOverrideUrlLoading(view, request)
            }

        }

        // Downloads are handed to an outside activity; if none can handle them, the exception is
        // swallowed and nothing happens.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(StringDecryptor.decrypt("", ""), Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true

        // 设置Web视图
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The progress bar and the shared loading dialog are cleared only at 100, not on
                // partial progress.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                    DialogLoading.DialogLoadingHolder.dismiss()
                }
            }
        }

        if (!url.isNullOrEmpty()) {
            // With no url extra, the WebView stays blank.
            binding.webView.loadUrl(url!!)
        }

        // javaScriptEnabled is set a second time here, together with the remaining settings.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = StringDecryptor.decrypt("", "")
        }
    }

    /**
     * This form is case-sensitive.
     */
    fun hasPrefix(str: CharSequence?, prefix: CharSequence?): Boolean {
        return hasPrefix(str, prefix, false)
    }

    fun hasPrefix(str: CharSequence?, prefix: CharSequence?, ignoreCase: Boolean): Boolean {
        // For str "abc" and prefix "ab", length 2 ≤ 3, so the first two characters are compared; a
        // prefix longer than str returns false without comparing.
        if (str != null && prefix != null) {
            val length = prefix.length
            return if (length <= str.length) regionMatchesImpl(str, ignoreCase, 0, prefix, 0, length) else false
        }
        // Only two null values count as a match
        return str === prefix
    }

    fun regionMatchesImpl(
        cs: CharSequence,
        ignoreCase: Boolean,
        thisStart: Int,
        substring: CharSequence,
        start: Int,
        length: Int
    ): Boolean {
        // Two Strings use String.regionMatches; other CharSequence types fall through to the
        // manual loop.
        if (cs is String && substring is String) {
            return cs.regionMatches(thisStart, substring, start, length, ignoreCase)
        }
        // The bounds check makes negative or out-of-range arguments return false instead of
        // throwing.
        if (thisStart >= 0 && start >= 0 && length >= 0 && cs.length - thisStart >= length && substring.length - start >= length) {
            for (index in 0 until length) {
                val thisChar = cs[thisStart + index]
                val otherChar = substring[start + index]
                if (thisChar != otherChar) {
                    if (!ignoreCase) {
                        return false
                    }
                    // Both characters are compared in upper case, then again in lower case after
                    // upper-casing, so 'a' and 'A' match; without ignoreCase the first mismatch
                    // already returned false.
                    val thisUpper = thisChar.uppercaseChar()
                    val otherUpper = otherChar.uppercaseChar()
                    if (thisUpper != otherUpper && thisUpper.lowercaseChar() != otherUpper.lowercaseChar()) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

}
