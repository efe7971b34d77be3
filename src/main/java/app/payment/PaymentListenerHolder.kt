/*
 * A single process-wide holder, built eagerly, whose listener field passes a PaymentStatusListener
 * between components; it is null until set, and each assignment replaces the last one.
 */
package app.payment

import com.open.open_web_sdk.listener.PaymentStatusListener

// Keeps the merchant's listener while the checkout activity runs.
class PaymentListenerHolder private constructor() {
    var listener: PaymentStatusListener? = null

    companion object {
        private val instance = PaymentListenerHolder()

        @JvmStatic
        fun getInstance(): PaymentListenerHolder = instance
    }
}
