/*
 * Exposes a TicketRepository's ticket and message flows as state for a compose screen, and keeps
 * the selected ticket and an error text as compose state. Every repository call goes through call,
 * which clears the error first and sets it if the block throws. The view model refreshes once when
 * it is built and clears a guest's history when it is cleared.
 */
package chat

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import repository.TicketRepository

class TicketViewModel(application: Application, private val repository: TicketRepository) : AndroidViewModel(application) {
    /**
     * With Eagerly, collection starts at once in viewModelScope, so the value is the empty list
     * only until the repository's first emission.
     */
    val tickets = repository.tickets.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val messages = repository.messages.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /** The ticket whose messages are shown. */
    var selectedId by mutableStateOf<Long?>(null)
    var error by mutableStateOf<String?>(null)

    init {
        call { repository.refresh() }
    }

    fun createTicket(subject: String) = call {
        // A created ticket becomes the selected one; a null result leaves the selection as it was.
        repository.createTicket(subject)?.let { selectedId = it.id }
    }

    fun sendMessage(message: String) = call {
        // With no ticket selected, nothing is sent and no error is set.
        selectedId?.let { repository.sendMessage(it, message) }
    }

    /** The screen is left for good: a guest's history goes with it, as the exit dialog says. */
    override fun onCleared() {
        if (repository.isGuest) {
            // viewModelScope is already cancelled when onCleared runs, so the clear needs its own
            // scope; runCatching drops any failure because no screen is left to show it.
            CoroutineScope(Dispatchers.IO).launch { runCatching { repository.clearHistory() } }
        }
    }

    private fun call(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            error = null
            block()
        } catch (e: Exception) {
            // Any exception, not only a network one, ends up as this message.
            error = "No Internet Connection"
        }
    }
}
