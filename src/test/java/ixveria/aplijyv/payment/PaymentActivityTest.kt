/*
 * Compose tests of PaymentActivity's add-money flow against the local server: an amount step leads
 * to a Pay step, and results appear as text on screen. The order-0 rule seeds the player and
 * copies the seeded add minimum into Home_Activity.add_validation, because the order-1 compose
 * rule launches the activity right after it. @After clears the static pay flags so that a paid
 * answer never carries into another test.
 */
package ixveria.aplijyv.payment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement

import com.paytm.pgsdk.PaytmPGService
import com.valdano.intent.sdk.api.nextCheckoutPaid

import dev.shreyaspatil.easyupipayment.EasyUpiPayment

import ixveria.aplijyv.Home_Activity
import ixveria.aplijyv.Host

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {
    private val server = Host.server()

    @get:Rule(order = 0)
    val user = object : ExternalResource() {
        override fun before() {
            Host.player("9641", "Ravi", "+919800000041", "100", "0")
            // The seeded minimum is a string, so toString().toInt() turns, for example, "100" into
            // 100.
            Home_Activity.add_validation = ((server.seed["core"] as Map<*, *>)["message"] as Map<*, *>)["add_money"].toString().toInt() // as message.php gives it
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<PaymentActivity>()

    @After
    fun unpaid() {
        EasyUpiPayment.nextPaymentPaid = false
        PaytmPGService.nextTransactionPaid = false
        nextCheckoutPaid = false
    }

    /**
     * Polls for up to ten seconds until any node shows the text; unlike onNodeWithText, it does
     * not fail while none exists yet.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun enterAmount(amount: String) {
        compose.onNodeWithText("Amount").performTextReplacement(amount)
        compose.onNodeWithText("Continue").performClick()
    }

    @Test
    fun J37_addMoneyThroughUpiApp() {
        val app = ComponentName("in.upi.app", "in.upi.app.Pay")
        shadowOf(compose.activity.packageManager).addActivityIfNotPresent(app)
        shadowOf(compose.activity.packageManager).addIntentFilterForActivity(app,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("upi") })
        compose.onNodeWithText("Amount").performTextInput("250")
        compose.onNodeWithText("Continue").performClick()
        waitForText("Pay")
        // The amount reaches payment_preference.php as soon as Continue is pressed.
        assertEquals("250", server.last("payment_preference.php").get("add_amount"))
        compose.onNodeWithText("Pay to aplijyv.games@upi (Unknown)").assertExists()
        EasyUpiPayment.nextPaymentPaid = true
        compose.onNodeWithText("Pay").performClick()
        waitForText("Rs 250 added to your wallet")
        val credit = server.last("add_money.php")
        // The four fields are compared as one list, so a mismatch shows all of them at once.
        assertEquals(listOf("9641", "250", "1", "u"), listOf(credit.get("p_id"), credit.get("amount"), credit.get("upi_id"), credit.get("by_which")))
        compose.onNodeWithText("Done").performClick()
        compose.waitForIdle()
        // Done closes the activity.
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun minimumAndNoUpiApp_stopTheFlow_backStepsUpThenCloses() {
        // 50 is below the minimum, so the flow stays on the amount step.
        enterAmount("50")
        waitForText("Minimum amount : Rs 100")
        enterAmount("150")
        waitForText("Pay")
        compose.onNodeWithText("Pay").performClick()
        waitForText("No UPI app found! Please Install to Proceed!")
        // After the no-UPI toast the flow stays on the Pay step.
        compose.onNodeWithText("Pay").assertExists()

        // The first back press returns to the amount step; only the second one closes the
        // activity.
        compose.activity.onBackPressed()
        waitForText("Continue")
        assertFalse(compose.activity.isFinishing)
        compose.activity.onBackPressed()
        assertTrue(compose.activity.isFinishing)
    }
}
