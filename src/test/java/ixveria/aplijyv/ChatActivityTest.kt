/*
 * Robolectric tests of the support chat screens. The first creates a ticket through the dialog and
 * the entry screen, then finds the new row in the list, opens it and sends a message. The second
 * checks that a ChatActivity already destroyed no longer takes up tickets added to Firestore.
 */
package ixveria.aplijyv

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider

import com.google.firebase.firestore.FirebaseFirestore

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    @Test
    fun J36_newTicketIsListedAndOpens() {
        // Sets the user id in prefs only; commit writes synchronously, so the activity sees it
        // when it is created.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("id", Context.MODE_PRIVATE).edit().putString("id", "31").commit()
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        chat.findViewById<TextView>(R.id.btnCreateTicket).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the dialog's click handling before the next activity is
        // followed.
        shadowOf(Looper.getMainLooper()).idle()
        // The activity that chat started next must be TicketEntryActivity, otherwise the cast
        // fails.
        val entry = Host.follow(chat) as TicketEntryActivity
        entry.findViewById<EditText>(R.id.etSubject).setText("Withdrawal pending")
        entry.findViewById<TextView>(R.id.btnSubmit).performClick()
        // Submitting finishes the entry screen at once, before the list has updated.
        assertTrue(entry.isFinishing)

        val list = chat.findViewById<RecyclerView>(R.id.rvTickets)
        // Rows bind asynchronously, so the test waits until position 0 has a view holder.
        Host.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        // Each row reads as the subject followed by the status in parentheses.
        assertEquals("Withdrawal pending (open)", row.text.toString())
        row.performClick()
        val messages = Host.follow(chat) as ChatMessageActivity
        // The message screen repeats the same subject and status as its heading.
        assertEquals("Withdrawal pending (open)", messages.findViewById<TextView>(R.id.tvTicket).text.toString())
        messages.findViewById<EditText>(R.id.etMessage).setText("Sent to my UPI yesterday")
        messages.findViewById<TextView>(R.id.btnSend).performClick()
        // The sender's own messages are prefixed with "You: ".
        Host.waitFor { messages.findViewById<TextView>(R.id.tvMessages).text.toString() == "You: Sent to my UPI yesterday" }
    }

    @Test
    fun J36_closedListFollowsNoMore() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("id", Context.MODE_PRIVATE).edit().putString("id", "36").commit()
        val screen = Robolectric.buildActivity(ChatActivity::class.java).setup()
        // The activity goes through pause, stop and destroy before the ticket is added, so its
        // list must stay empty.
        screen.pause().stop().destroy()
        // The ticket carries the same user id as the prefs, so a screen still listening would have
        // picked it up.
        FirebaseFirestore.getInstance().collection("tickets").add(Ticket("36", "Deposit missing", "open"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().tickets.isEmpty())
    }
}
