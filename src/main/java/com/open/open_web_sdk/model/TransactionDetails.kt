/*
 * Holds the payment ID, token ID and status reported on success.
 */
package com.open.open_web_sdk.model

class TransactionDetails {
    var status: String? = null
    var paymentTokenId: String? = null
    var paymentId: String? = null
}
