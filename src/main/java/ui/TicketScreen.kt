/*
 * Draws TicketViewModel's tickets and messages in one scrolling column and passes user actions
 * back to it. Tapping a ticket sets viewModel.selectedId. The detail block appears only while that
 * id matches a ticket in the current list, and it shows that ticket's messages filtered by
 * ticketId. The subject and message drafts live in remembered state and are cleared right after
 * each send.
 */
package ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import chat.TicketViewModel

/** The user's tickets, a new-ticket form, and the chosen ticket's messages with a reply box. */
@Composable
fun TicketScreen(isRegistered: Boolean, viewModel: TicketViewModel, onBackPress: () -> Unit) {
    // Back always calls onBackPress, so the caller decides what back does.
    BackHandler { onBackPress() }
    val tickets by viewModel.tickets.collectAsState()
    val messages by viewModel.messages.collectAsState()
    var subject by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
        // isRegistered only changes the title; creating tickets and sending messages stay
        // available to guests.
        Text(if (isRegistered) "Support tickets" else "Support tickets (guest)", style = MaterialTheme.typography.titleLarge)
        // Each row shows id, subject and status, and a tap selects that ticket.
        tickets.forEach { ticket ->
            Text("#${ticket.id} ${ticket.subject} (${ticket.status})", Modifier.clickable { viewModel.selectedId = ticket.id }.padding(8.dp))
        }
        OutlinedTextField(subject, { subject = it }, label = { Text("Subject") })
        // The subject is trimmed before sending, and because isNotBlank ignores whitespace the
        // button stays disabled while only spaces are typed.
        Button({ viewModel.createTicket(subject.trim()); subject = "" }, enabled = subject.isNotBlank()) { Text("Create ticket") }
        // If the selected ticket leaves the list, the detail block and the reply box disappear
        // with it.
        tickets.find { it.id == viewModel.selectedId }?.let { ticket ->
            Text("Ticket #${ticket.id}: ${ticket.subject}", style = MaterialTheme.typography.titleMedium)
            // Messages of every ticket arrive together, so this keeps only those whose ticketId
            // matches the chosen ticket.
            messages.filter { it.ticketId == ticket.id }.forEach { Text("${it.sender}: ${it.message}") }
            OutlinedTextField(message, { message = it }, label = { Text("Message") })
            // The message is trimmed the same way, and the box clears at once, before the send has
            // completed.
            Button({ viewModel.sendMessage(message.trim()); message = "" }, enabled = message.isNotBlank()) { Text("Send") }
        }
        // Any error from the view model shows last, in the theme's error colour.
        viewModel.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}
