/*
 * Tints web pages and keeps link clicks out of the WebView. After each page finishes loading,
 * onPageFinished injects a style element that colors links, the header and FAQ arrows with
 * colorTitle, then runs the callback. shouldOverrideUrlLoading hands every navigation to an
 * external ACTION_VIEW activity.
 */
package com.fenbevik.diary.views.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ThemeWebViewClient(
    var colorTitle: Int?,
    private val callBack : () -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // colorTitle is read on each page finish, so setting it before a load changes that page's
        // tint. When it is null, no style is injected, but the callback still runs.
        colorTitle?.run {
            // Drop the alpha channel from the ARGB hex value
            val colorTitleString = Integer.toHexString(this).substring(2)
            // Example: 0xFF1A2B3C gives "ff1a2b3c", then "1a2b3c", so the CSS gets color: #1a2b3c.
            val javaScriptString = (".privacy a, .header { color: #$colorTitleString !important; } " +
                    ".faq ul li .title .arrow { -webkit-mask: url(arrow.svg) no-repeat 50% 50%; " +
                    "mask: url(arrow.svg) no-repeat 50% 50%; background-size: 0; " +
                    "background-color: #$colorTitleString; }").run {
                "var style = document.createElement('style'); " +
                        "style.innerHTML = '$this'; " +
                        "document.head.appendChild(style)"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view?.evaluateJavascript(javaScriptString, null)
            } else view?.loadUrl(javaScriptString)
        }
        // Runs on every page finish, after the script has been handed to the WebView.
        callBack()
    }

    /**
     * Every link opens in an external viewer, when one is installed, and returning true keeps this
     * page loaded.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, request?.url)
        try {
            view?.context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
        return true
    }
}
