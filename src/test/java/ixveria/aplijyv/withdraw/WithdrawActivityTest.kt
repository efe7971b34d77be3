/*
 * Runs WithdrawActivity under Robolectric, with the server from Host.server() and the in-memory
 * Firebase database behind it, and checks what the screen shows and what it sends. The order-0
 * rule seeds a player, withdraw_validation and the Lock node before the order-1 Compose rule
 * launches the activity. Each test waits for the balance, fills the fields, and then checks the
 * last withdrawal.php request or the messages on screen.
 */
package ixveria.aplijyv.withdraw


import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement

import com.google.firebase.database.FirebaseDatabase

import ixveria.aplijyv.Home_Activity
import ixveria.aplijyv.Host

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    /**
     * Both the rule and the tests write this node. Each write reaches the screen's listener
     * through the main Looper, which is why a wait follows every change.
     */
    private val lock = FirebaseDatabase.getInstance().getReference().child("Lock")
    private val server = Host.server()

    /**
     * Order 0 runs before the Compose rule starts the activity, so the player, the limit and an
     * open lock already exist when the activity first reads them.
     */
    @get:Rule(order = 0)
    val user = object : ExternalResource() {
        override fun before() {
            Host.player("9642", "Meena", "+919800000042", "900", "600")
            Home_Activity.withdraw_validation = ((server.seed["core"] as Map<*, *>)["message"] as Map<*, *>)["with_money"].toString().toInt() // as message.php gives it
            lock.setValue(mapOf("isWithdrawalLock" to false, "WithdrawalMessage" to "Withdrawals open at 10 AM"))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<WithdrawActivity>()

    /**
     * Polls for up to 10 s until some node's text equals this string exactly, and fails with a
     * timeout otherwise.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun J38_withdrawToUpiId() {
        waitForText("Winning balance: Rs 600")
        compose.onNodeWithText("Amount").performTextInput("500")
        compose.onNodeWithText("UPI id").performTextInput("meena@ybl")
        compose.onNodeWithText("PhonePe").assertExists()
        compose.onNodeWithText("Withdraw").performClick()
        waitForText("Withdrawal request of Rs 500 sent")
        val request = server.last("withdrawal.php")
        assertEquals(listOf("9642", "500", "meena@ybl", "UPI"), listOf(request.get("p_id"), request.get("amount"), request.get("acc_no"), request.get("wmode")))
        // 600 winning balance minus the 500 withdrawn.
        compose.onNodeWithText("Winning balance: Rs 100").assertExists()
    }

    @Test
    fun lockFeeUpiIdAndBalanceRules() {
        waitForText("Winning balance: Rs 600")
        lock.child("isWithdrawalLock").setValue(true)
        waitForText("Withdrawals open at 10 AM")
        // Text matching is exact, so the lock message is not counted; zero nodes means the button
        // is gone while locked.
        assertEquals(0, compose.onAllNodesWithText("Withdraw").fetchSemanticsNodes().size)
        lock.child("isWithdrawalLock").setValue(false)
        waitForText("Withdraw")

        // fees as wallet_check_withdrawal.php sends them: Rs 10 flat up to Rs 500, 2% above
        compose.onNodeWithText("Amount").performTextInput("400")
        // 400 is at most 500, so the flat Rs 10 applies: 400 - 10 = 390.
        compose.onNodeWithText("Fee: Rs 10.00, you get Rs 390.00").assertExists()
        compose.onNodeWithText("Amount").performTextReplacement("550")
        // 550 is above 500, so the 2% fee applies: 11, and 550 - 11 = 539.
        compose.onNodeWithText("Fee: Rs 11.00, you get Rs 539.00").assertExists()

        compose.onNodeWithText("UPI id").performTextInput("meena")
        compose.onNodeWithText("Withdraw").performClick()
        waitForText("Enter a valid UPI id")
        compose.onNodeWithText("UPI id").performTextReplacement("meena@oksbi")
        compose.onNodeWithText("Google Pay").assertExists()
        compose.onNodeWithText("Amount").performTextReplacement("700")
        compose.onNodeWithText("Withdraw").performClick()
        // 700 is more than the 600 winning balance.
        waitForText("You can withdraw 600 only")
    }
}
