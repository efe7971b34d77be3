/*
 * Holds the withdraw screen's state as Compose state: lock settings streamed from the Firebase
 * Lock node, the wallet loaded once from wallet_check_withdrawal.php, and a message. withdraw runs
 * its checks in a fixed order and only then calls send. send posts withdrawal.php and, on success,
 * lowers the Firebase balance and the local win amount. The Firebase listener is registered at
 * construction and removed in onCleared.
 */
package withdrawui

import android.app.Application
import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import ixveria.aplijyv.Home_Activity
import ixveria.aplijyv.halper.UpdateFirebase
import ixveria.aplijyv.model.UpiDetails
import ixveria.aplijyv.model.WalletInfoModel
import ixveria.aplijyv.model.WithdrawalSettings
import ixveria.aplijyv.network.APIClient
import ixveria.aplijyv.network.NetworkInterface

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.awaitResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** wallet_check_withdrawal.php read whole: the win wallet with the fee settings. */
interface WalletInfoApi {
    @FormUrlEncoded
    @POST("wallet_check_withdrawal.php")
    fun walletInfo(@Field("p_id") id: String): Call<WalletInfoModel>
}

/** Withdraws from the win wallet to a UPI id through withdrawal.php, unless Firebase Lock stops withdrawals. */
class WithdrawViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = application.getSharedPreferences("id", Context.MODE_PRIVATE)
    /**
     * One Retrofit instance serves both WalletInfoApi and NetworkInterface.
     */
    private val retrofit = APIClient.getClient(application, "wallet_check_withdrawal.php")
    private val lock = FirebaseDatabase.getInstance().getReference().child("Lock")
    var settings by mutableStateOf(WithdrawalSettings())
    var wallet by mutableStateOf(WalletInfoModel())
    var message by mutableStateOf<String?>(null)

    /**
     * Keeps the listener that addValueEventListener returns, so onCleared removes that same one.
     */
    private val lockListener = lock.addValueEventListener(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A missing Lock node gives null and keeps the previous settings.
            snapshot.getValue(WithdrawalSettings::class.java)?.let { settings = it }
        }

        override fun onCancelled(error: DatabaseError) {
        }
    })

    init {
        viewModelScope.launch {
            try {
                // A null body or a missing id throws and becomes the offline message, and wallet
                // then keeps its default values.
                wallet = retrofit.create(WalletInfoApi::class.java).walletInfo(prefs.getString("id", "")!!).awaitResponse().body()!!
            } catch (e: Exception) {
                message = "No Internet Connection"
            }
        }
    }

    override fun onCleared() = lock.removeEventListener(lockListener)

    /** The flat fee up to amount_limiter, the percentage fee above it (absent values count 0). */
    fun fee(amount: Int): Double =
        if (amount <= number(wallet.amount_limiter)) number(wallet.fee_flat) else amount * number(wallet.fee_percentage) / 100

    fun withdraw(amountText: String, upiId: String) {
        // Non-numeric text becomes 0 and fails the minimum check.
        val amount = amountText.trim().toIntOrNull() ?: 0
        val upi = UpiDetails.fromUpiId(upiId.trim())
        // toInt drops any fraction of the balance, so 750.9 allows at most 750.
        val win = number(wallet.winWalletAmount).toInt()
        // The first failing check sets the message, in this order: lock, minimum, UPI id, balance.
        // The else branch returns from withdraw, leaving message unchanged until send sets the
        // reply.
        message = when {
            settings.isWithdrawalLock -> settings.withdrawalMessage
            amount < Home_Activity.withdraw_validation -> "Minimum amount : Rs " + Home_Activity.withdraw_validation
            !upi.isValid() -> "Enter a valid UPI id"
            win < amount -> "You can withdraw $win only"
            else -> return send(amount, upi.upiId, win)
        }
    }

    private fun send(amount: Int, upiId: String, win: Int) {
        val name = prefs.getString("name", "")
        viewModelScope.launch {
            message = try {
                // The date and time are formatted in Locale.US, the prefs name is sent twice, and
                // a missing id or mobile goes as an empty string.
                val reply = retrofit.create(NetworkInterface::class.java).withdrawal(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
                    prefs.getString("id", ""), name, "Deducted on Withdrawal in Wallet $upiId", prefs.getString("mob", ""), amount.toString(),
                    upiId, "-", name, "UPI").awaitResponse().body()!!
                // On success Firebase is lowered by the amount, and the local balance is
                // recomputed from the win captured at check time, so 750 - 500 leaves "250".
                if (reply.result == "success") {
                    UpdateFirebase(getApplication(), "WithdrawViewModel").updateSub(amount.toString())
                    wallet = wallet.copy(winWalletAmount = (win - amount).toString())
                }
                reply.msg
            } catch (e: Exception) {
                "No Internet Connection"
            }
        }
    }

    /**
     * Null, blank or non-numeric text counts as 0.0, so absent fee settings give a fee of 0 on any
     * positive amount.
     */
    private fun number(value: String?) = value?.trim()?.toDoubleOrNull() ?: 0.0
}
