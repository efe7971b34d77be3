/*
 * Withdrawal settings read from Firebase Realtime Database.
 */
package ixveria.aplijyv.model

import com.google.firebase.database.PropertyName

data class WithdrawalSettings(
    @get:PropertyName("isWithdrawalLock")
    @set:PropertyName("isWithdrawalLock")
    var isWithdrawalLock: Boolean = true,

    @get:PropertyName("WithdrawalMessage")
    @set:PropertyName("WithdrawalMessage")
    var withdrawalMessage: String = "Withdrawals are temporarily disabled.",

    @get:PropertyName("paymentMode")
    @set:PropertyName("paymentMode")
    var paymentMode: String = "automatic",
)
