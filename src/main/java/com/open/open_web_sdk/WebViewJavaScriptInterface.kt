/*
 * Bridges the checkout page's JavaScript to the app's result listener, which is kept in the shared
 * PaymentListenerHolder. Each callback does nothing unless a listener is registered. Otherwise it
 * hands the result to the listener on the UI thread and closes the hosting activity.
 */
package com.open.open_web_sdk

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import app.payment.PaymentListenerHolder
import com.open.open_web_sdk.model.TransactionDetails
import org.json.JSONException
import org.json.JSONObject

internal class WebViewJavaScriptInterface(private val mActivity: Activity) {

    private var singleton : PaymentListenerHolder?

    init {
        singleton = PaymentListenerHolder.getInstance()
    }

    private val isListenerRegistered: Boolean
    get() = PaymentListenerHolder.getInstance().listener != null


    @JavascriptInterface
    @Throws(JSONException::class)
    fun onSuccess(response: String) {
        if (isListenerRegistered) {
            Log.e("onSuccess", "onSuccess  "+response)
            val json = JSONObject(response)
            val transactionDetails = TransactionDetails()
            transactionDetails.paymentId = json.getString("payment_id")
            transactionDetails.paymentTokenId = json.getString("payment_token_id")
            transactionDetails.status = json.getString("status")
            if (singleton != null) {
                // JavaScript interface methods run off the main thread, so the listener call is
                // posted to the UI thread.
                mActivity.runOnUiThread { PaymentListenerHolder.getInstance().listener!!.onTransactionCompleted(transactionDetails) }
            }
            mActivity.finish()
        }
    }

    @JavascriptInterface
    fun onError(message: String) {
        if (isListenerRegistered) {
            if (singleton != null) {
                // The message from the page is passed on unchanged. This is also the path taken
                // when the cancel script in the activity fails.
                mActivity.runOnUiThread { PaymentListenerHolder.getInstance().listener!!.onError(message) }
            }
            mActivity.finish()
        }
    }

}
