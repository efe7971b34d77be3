// Stand-in for the checkout calls of the payment checkout SDK (com.valdano.intent.sdk.api.PhonePeKt, not
// served here). Billing stand-in: no checkout page opens and no money moves. startCheckoutPage launches the
// checkout intent through the given launcher and answers it at once: RESULT_CANCELED, unless a test has set
// nextCheckoutPaid, which makes the next checkout first pay the order at the gateway stand-in
// (standin.PayScripts, which then credits the player as the gateway's notice to the backend would) and
// answer RESULT_OK with the order id.
package com.valdano.intent.sdk.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import com.valdano.intent.sdk.api.models.PhonePeEnvironment
import ixveria.aplijyv.network.APIClient
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** Test-only switch: the next checkout answers paid; it resets itself. */
@JvmField
@Volatile
var nextCheckoutPaid = false

fun init(
    context: Context,
    merchantId: String,
    flowId: String,
    phonePeEnvironment: PhonePeEnvironment,
    enableLogging: Boolean,
    appId: String?,
): Boolean = true

/** [context] must be the activity that registered [activityResultLauncher]; any thread may call this. */
fun startCheckoutPage(
    context: Context,
    token: String,
    orderId: String,
    activityResultLauncher: ActivityResultLauncher<Intent>,
) {
    val registry = (context as ActivityResultRegistryOwner).activityResultRegistry
    val paid = nextCheckoutPaid
    nextCheckoutPaid = false
    val answer = Runnable {
        activityResultLauncher.launch(
            Intent("com.valdano.intent.sdk.CHECKOUT").putExtra("token", token).putExtra("orderId", orderId)
        )
        // The launcher does not show its request code; the registry's saved state pairs it with the key
        // just launched (the last launched key).
        val state = Bundle().also { registry.onSaveInstanceState(it) }
        val key = state.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS")!!.last()
        val keys = state.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS")!!
        val code = state.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS")!![keys.indexOf(key)]
        if (paid) registry.dispatchResult(code, Activity.RESULT_OK, Intent().putExtra("orderId", orderId))
        else registry.dispatchResult(code, Activity.RESULT_CANCELED, null)
    }
    if (!paid) Handler(Looper.getMainLooper()).post(answer)
    else thread {
        val pay = URL(APIClient.resolve("https://api.valdano.com/apis/pg/checkout/v2/sdk/pay")).openConnection() as HttpURLConnection
        pay.requestMethod = "POST"
        pay.doOutput = true
        pay.outputStream.use { it.write("orderId=$orderId&token=$token".toByteArray()) }
        pay.inputStream.use { it.readBytes() }
        Handler(Looper.getMainLooper()).post(answer)
    }
}
