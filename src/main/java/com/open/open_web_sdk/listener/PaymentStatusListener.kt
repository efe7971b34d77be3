/*
 * Callbacks for the outcome of a payment: the completed transaction's details, or an error
 * message.
 */
package com.open.open_web_sdk.listener

import com.open.open_web_sdk.model.TransactionDetails

interface PaymentStatusListener {
    fun onTransactionCompleted(transactionDetails: TransactionDetails)
    fun onError(s: String)
}
