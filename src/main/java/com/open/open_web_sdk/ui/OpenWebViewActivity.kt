/*
 * Hosts the checkout page. onCreate reads the token, key, environment name, colors and logo from
 * the extras that OpenPayment.startPayment writes. setupWebView then configures the view, records
 * the checkout origin in the shared PaymentWebViewClient and loads the checkout URL for that
 * environment. Results come back through the JavaScript bridge, which closes the activity. A back
 * press always asks before cancelling. With page history, the page is told to cancel; without it,
 * checkout is reloaded and its history is cleared once the page loads.
 */
package com.open.open_web_sdk.ui

import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.payment.PaymentWebViewClient
import com.open.open_web_sdk.OpenPayment
import com.open.open_web_sdk.R
import com.open.open_web_sdk.WebViewJavaScriptInterface

internal class OpenWebViewActivity : AppCompatActivity() {

    /**
     * These are set in onCreate before setupWebView reads them.
     */
    lateinit var mPaymentToken : String
    lateinit var mAccessKey : String
    lateinit var mEnvironment : OpenPayment.Environment
    var color : String? = null
    var errorColor : String? = null
    var logo : String? = null

    private val permissionRequestCode = 100

    /**
     * The same client instance holds the allowed origin and the history flag, so checkout and
     * onCancelConfirmed both reach it.
     */
    var webViewClient = PaymentWebViewClient()

    private val webView: WebView
        get() = findViewById(R.id.webView)

    /**
     * This runs again on cancel without history, so it must stay safe to repeat. Each run
     * registers the bridge again and resets the origin.
     */
    fun setupWebView() {
        webView.webViewClient = webViewClient
        webView.settings.loadsImagesAutomatically = true
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY;
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView.settings.allowContentAccess = true

        webView.webChromeClient = ConsoleWebChromeClient()
        // The page calls back through this name, and the cancel script calls it too.
        webView.addJavascriptInterface(WebViewJavaScriptInterface(this), "PaymentInterface")
        // Remote inspection is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)

        when (mEnvironment) {
            OpenPayment.Environment.UAT -> {
                webView.loadUrl(checkout(ixveria.aplijyv.network.APIClient.resolve("https://uat-payments.gateway.example/pay/redirect/checkout/$mPaymentToken/$mAccessKey")))
            }
            OpenPayment.Environment.LIVE -> {
                webView.loadUrl(checkout(ixveria.aplijyv.network.APIClient.resolve("https://payments.gateway.example/pay/redirect/checkout/$mPaymentToken/$mAccessKey")))
            }
            OpenPayment.Environment.SANDBOX -> {
                webView.loadUrl(checkout(ixveria.aplijyv.network.APIClient.resolve("https://sandbox-payments.gateway.example/pay/redirect/checkout/$mPaymentToken/$mAccessKey/$color/$errorColor/$logo")))
            }
        }
        Log.e("webView", "${webView.url}")
    }

    /** The checkout page's URL; the view keeps to its origin (scheme, host and port). */
    private fun checkout(url: String): String {
        // The origin must be set before loadUrl. With no origin, the client rejects every later
        // navigation.
        webViewClient.origin = PaymentWebViewClient.originOf(url)
        return url
    }

    private class ConsoleWebChromeClient : WebChromeClient() {
        /**
         * Returning true marks each console message as handled, so it is not passed on to the
         * default logging.
         */
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            return true
        }
    }

    /**
     * super is not called, so back never closes the screen directly. The only ways out are the
     * dialog and the bridge.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            showCancelDialog(false)
        } else {
            showCancelDialog(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_web_view)

        mPaymentToken = intent.getStringExtra("paymentToken")!!
        mAccessKey = intent.getStringExtra("accessKey")!!

       // Handle enum conversion
        val environmentString = intent.getStringExtra("environment")
        // valueOf throws IllegalArgumentException for a name that is not an Environment constant.
        mEnvironment = OpenPayment.Environment.valueOf(environmentString!!)

       //Encode the parameters before passing them to the URL_String
        color = Uri.encode(intent.getStringExtra("color"))
        errorColor = Uri.encode(intent.getStringExtra("errorColor"))
        logo = Uri.encode(intent.getStringExtra("logo"))

        setupWebView()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    private fun onCancelDismissed(dialog: DialogInterface, which : Int){
        dialog.cancel()
    }

    private fun onCancelConfirmed(canGoBack : Boolean,dialog: DialogInterface, which : Int){
        dialog.cancel()
        if (canGoBack){
            // If Layer.cancel is missing or throws, the catch reports an error through
            // PaymentInterface, and that closes the activity when a listener is registered.
            webView.loadUrl("javascript: try { Layer.cancel() } catch(err){ PaymentInterface.onError('Please check your internet connection. Your transaction has been aborted.') }")
        } else if (!canGoBack) {
            setupWebView()
            // The flag is set after loadUrl is queued, so it is set before that page finishes and
            // the reloaded page starts with no back history.
            webViewClient.clearHistoryOnFinish = true
        }
    }

    private fun showCancelDialog(canGoBack: Boolean) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Cancel Transaction")
        alertDialogBuilder.setMessage("Are you sure you want to cancel this transaction.")
        // The dialog cannot be dismissed by tapping outside it, so the user has to pick Yes or No.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton("Yes") { dialog, which -> onCancelConfirmed(canGoBack, dialog, which) }
        alertDialogBuilder.setNegativeButton("No") { dialog, which -> onCancelDismissed(dialog, which) }
        val dialog = alertDialogBuilder.create()
        dialog.show()
    }
}
