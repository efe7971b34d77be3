/*
 * Confines a payment web view to one origin. Each navigation the page starts is intercepted, and
 * it is loaded again by hand only if it is HTTP or HTTPS with the stored scheme, host and port.
 * The activity sets that origin before it loads the checkout page, and it can arm a one-shot flag
 * that clears the back history when the next page finishes.
 */
package app.payment

import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

internal class PaymentWebViewClient : WebViewClient() {
    var clearHistoryOnFinish : Boolean = false
    /** The checkout's origin: the only pages loaded in the view. */
    var origin : String? = null

    @SuppressWarnings("deprecation")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Log.e("url","" +url)
        loadUrlIfHttp(view, url)
        // Returning true stops the view from navigating by itself, so any URL the filter rejects
        // is dropped.
        return true
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        loadUrlIfHttp(view, url)
        return true
    }

    private fun loadUrlIfHttp(view: WebView, url: String): Boolean {
        Log.e("url", "" +url)
        if ((url.startsWith("http:") || url.startsWith("https:")) && originOf(url) == origin) {
            view.loadUrl(url)
        }
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if(clearHistoryOnFinish) {
            clearHistoryOnFinish = false
            view?.clearHistory()
        }
        super.onPageFinished(view, url)
    }

    companion object {
        fun originOf(url: String): String = Uri.parse(url).let { "${it.scheme?.lowercase()}://${it.host?.lowercase()}:${it.port}" }
    }


}
