/*
 * Drives the add-money flow through three steps held in one StateFlow. submitAmount checks the
 * minimum and asks payment_preference.php for the mode; on direct UPI it records the row id and
 * payee name and moves to CONFIRM. pay hands payee and amount to EasyUpiPayment, and on success
 * credit posts add_Wallet and updates Firebase. rowId and payeeName live in private fields between
 * those calls, so pay must follow a successful submitAmount. Network work runs through request,
 * which turns every exception into a message on the state.
 */
package ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

import ixveria.aplijyv.Home_Activity
import ixveria.aplijyv.halper.UpdateFirebase
import ixveria.aplijyv.network.APIClient
import ixveria.aplijyv.network.NetworkInterface

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.awaitResponse

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The steps in order: back goes one step up, the first step closes the screen. */
enum class PaymentStep { ENTER_AMOUNT, CONFIRM, RESULT }

/**
 * The screen draws this snapshot. Every change is a copy inside state.update, and amount holds the
 * typed text until submitAmount replaces it with the parsed integer.
 */
data class PaymentUiState(
    val currentStep: PaymentStep = PaymentStep.ENTER_AMOUNT,
    val amount: String = "",
    val payee: String = "",
    val message: String? = null,
)

/** Adds money by direct UPI, as the wallet does: payment_preference.php, the UPI app, then add_money.php once paid. */
class PaymentViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = application.getSharedPreferences("id", Context.MODE_PRIVATE)
    private val api = APIClient.getClient(application, "payment_preference.php").create(NetworkInterface::class.java)
    private val state = MutableStateFlow(PaymentUiState())
    val uiState: StateFlow<PaymentUiState> = state
    /**
     * BUFFERED lets finish queue the event with trySend even before anyone collects, and
     * receiveAsFlow hands each queued event to exactly one collector.
     */
    private val finishes = Channel<Unit>(Channel.BUFFERED)
    val finishEvent = finishes.receiveAsFlow()
    /**
     * submitAmount fills these and pay and credit read them later; they stay empty until a UPI
     * reply arrives.
     */
    private var rowId = ""
    private var payeeName = ""

    fun setAmount(amount: String) = state.update { it.copy(amount = amount, message = null) }

    /**
     * Moves to the previous PaymentStep, clamped at the first: CONFIRM (ordinal 1) goes to
     * ENTER_AMOUNT, and ENTER_AMOUNT stays where it is.
     */
    fun previousStep() = state.update { it.copy(currentStep = PaymentStep.entries[maxOf(0, it.currentStep.ordinal - 1)], message = null) }

    fun finish() {
        finishes.trySend(Unit)
    }

    /** ENTER_AMOUNT to CONFIRM, when the server offers direct UPI for the amount. */
    fun submitAmount() {
        // Blank or non-numeric text becomes 0, so it fails the minimum check below.
        val amount = state.value.amount.trim().toIntOrNull() ?: 0
        // Nothing is sent below Home_Activity.add_validation; for example, 50 against a minimum of
        // 100 only sets the message.
        if (amount < Home_Activity.add_validation) return show("Minimum amount : Rs " + Home_Activity.add_validation)
        request {
            // The body is read as raw text and parsed with JSONObject. A null body throws at !!,
            // and a missing key throws from getString; request shows either as a message.
            val reply = JSONObject(api.payment_preference(amount.toString()).awaitResponse().body()!!.string())
            when {
                reply.getString("res") != "success" -> show("Enter correct amount")
                // Direct UPI needs both the mode and this exact msg. A upi mode with any other msg
                // falls to the last branch.
                reply.getString("payment_mode") == "upi" && reply.optString("msg") == "upi available" -> {
                    rowId = reply.getString("row_id")
                    // Only the first entry's upiName is used, and an empty list or a missing name
                    // leaves the payee name empty.
                    payeeName = api.upi("1").awaitResponse().body()!!.data?.firstOrNull()?.upiName ?: ""
                    // The amount is stored back as the parsed integer, so " 0150 " becomes "150"
                    // for the UPI link and for the later credit.
                    state.update { it.copy(currentStep = PaymentStep.CONFIRM, amount = amount.toString(), payee = reply.getString("payment"), message = null) }
                }
                reply.getString("payment_mode") == "gateway" -> show("Unknown Gateway : " + reply.getString("payment"))
                else -> show("Today limit each try tomorrow.")
            }
        }
    }

    /** CONFIRM to RESULT: pays through an installed UPI app and credits the wallet when paid. */
    fun pay(activity: Activity) {
        val s = state.value
        // This intent only tests that some installed app handles upi links; the payment itself
        // goes through EasyUpiPayment.
        val upi = Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?pa=${s.payee}&am=${s.amount}&cu=INR"))
        if (upi.resolveActivity(activity.packageManager) == null) return show("No UPI app found! Please Install to Proceed!")
        // One millisecond stamp serves as the transaction id and, with the stored name appended,
        // as the reference id. It also becomes tid when no approval number comes back.
        val time = System.currentTimeMillis().toString()
        try {
            // The amount goes out with ".00" appended, so "150" is sent as "150.00".
            val payment = EasyUpiPayment.Builder(activity).setPayeeVpa(s.payee).setPayeeName(payeeName).setPayeeMerchantCode("5111")
                .setTransactionId(time).setTransactionRefId(time + prefs.getString("name", "")).setDescription("Recharge")
                .setAmount(s.amount + ".00").build()
            payment.setPaymentStatusListener(object : PaymentStatusListener {
                override fun onTransactionCompleted(details: TransactionDetails) = when {
                    // Only a SUCCESS that carries a reference id credits the wallet. SUBMITTED is
                    // reported as pending and any other status as failed, and each of these ends
                    // at RESULT.
                    details.transactionStatus == TransactionStatus.SUCCESS && details.transactionRefId != null ->
                        credit(s.amount, details.approvalRefNo ?: time)
                    details.transactionStatus == TransactionStatus.SUBMITTED -> result("Transaction Pending")
                    else -> result("Transaction Failed")
                }

                override fun onTransactionCancelled() = result("Transaction cancelled")
            })
            // An exception from building or starting the payment only sets the message, so the
            // step stays at CONFIRM.
            payment.startPayment()
        } catch (e: Exception) {
            show(e.message)
        }
    }

    /**
     * A network failure here shows a message and leaves the step at CONFIRM, while any reply moves
     * to RESULT with the server's msg.
     */
    private fun credit(amount: String, tid: String) = request {
        val now = Date()
        // Date and time come from a single Date, so they cannot straddle midnight, and prefs
        // missing a key send empty strings.
        val reply = api.add_Wallet(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now), prefs.getString("id", ""), prefs.getString("name", ""),
            prefs.getString("mob", ""), amount, SimpleDateFormat("HH:mm", Locale.US).format(now), "Credited on Transaction Id:$tid", tid, rowId, "", "u")
            .awaitResponse().body()!!
        // The Firebase balance rises only on a success reply, but the message is shown either way.
        if (reply.result == "success") UpdateFirebase(getApplication(), "PaymentViewModel").updateAdd(amount)
        result(reply.msg)
    }

    private fun result(message: String?) = state.update { it.copy(currentStep = PaymentStep.RESULT, message = message) }

    private fun show(message: String?) = state.update { it.copy(message = message) }

    /**
     * An IOException, which Retrofit raises for connection failures, becomes the fixed offline
     * text. Any other exception shows its own message, which may be null.
     */
    private fun request(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: IOException) {
                show("No Internet Connection")
            } catch (e: Exception) {
                show(e.message)
            }
        }
    }
}
