/*
 * Compose tests of TicketActivity: a guest with no stored id creates a ticket and sends a message
 * through the server, both are kept in the Room database, and leaving asks for confirmation and
 * clears them. Guests are stored under user id "0", which is what roomTickets and the server
 * checks query. The database is a singleton held in AppDatabase.instance; @After closes it and
 * nulls the field so the next test opens a fresh one.
 */
package ixveria.aplijyv.ticket

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider

import ixveria.aplijyv.Host
import ixveria.aplijyv.ticket.core.database.AppDatabase

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TicketActivityTest {
    private val server = Host.server()

    @get:Rule
    val compose = createAndroidComposeRule<TicketActivity>()

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * first() takes the flow's current list, and runBlocking holds the test thread until it
     * arrives; the context can be passed in so this still works after the activity is destroyed.
     */
    private fun roomTickets(context: Context = compose.activity) = runBlocking { AppDatabase.getInstance(context).ticketDao().getTickets("0").first() }

    /**
     * The exit confirmation is read as the latest dialog every time, so each call sees the one
     * currently shown.
     */
    private fun exitDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun J35_guestOpensTicketAndWrites_exitClearsHistory() {
        compose.onNodeWithText("Support tickets (guest)").assertExists()
        compose.onNodeWithText("Subject").performTextInput("Deposit not credited")
        compose.onNodeWithText("Create ticket").performClick()
        // The ticket heading appears only after ticket_create.php has answered.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ticket #", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("0", server.last("ticket_create.php").get("user_id"))
        compose.onNodeWithText("Message").performTextInput("Paid 500 at 10:05")
        compose.onNodeWithText("Send").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("user: Paid 500 at 10:05").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Paid 500 at 10:05", server.last("ticket_message.php").get("message"))
        // single fails unless exactly one stored ticket has this subject.
        val ticket = roomTickets().single { it.subject == "Deposit not credited" }
        val messages = runBlocking { AppDatabase.getInstance(compose.activity).messageDao().getMessages("0").first() }
        // The message is stored under that ticket's id.
        assertEquals("Paid 500 at 10:05", messages.single { it.ticketId == ticket.id }.message)

        compose.activity.onBackPressed()
        // The guest's exit dialog warns that history will be cleared.
        assertTrue(exitDialog().findViewById<TextView>(android.R.id.message)!!.text.contains("history will be cleared"))
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(compose.activity.isFinishing)
        // The activity is kept before destruction, so the Room query can still use it as a
        // context.
        val context = compose.activity
        // Only the move to DESTROYED runs the activity's teardown; after it, neither Room nor the
        // server may hold tickets for user "0".
        compose.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED) // as Android does with a finished activity
        Host.waitFor { roomTickets(context).isEmpty() && server.table("tickets").none { it["user_id"] == "0" } }
    }

    @Test
    fun backPaths_guestMayStay_registeredLeavesAtOnce() {
        compose.activity.onBackPressed()
        // Pressing the negative button keeps the guest in the activity.
        exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(compose.activity.isFinishing)

        // With an id stored, the next activity belongs to a registered user.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("id", Context.MODE_PRIVATE).edit().putString("id", "7").commit()
        // Counting the shown dialogs first lets the check below prove that no new one appeared.
        val dialogs = ShadowDialog.getShownDialogs().size
        val registered = Robolectric.buildActivity(TicketActivity::class.java).setup().get()
        registered.onBackPressed()
        assertTrue(registered.isFinishing)
        // A registered user leaves without any confirmation dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // The ?. allows for no ticket_list.php request having arrived yet.
        Host.waitFor { server.last("ticket_list.php")?.get("user_id") == "7" }
    }
}
