/*
 * Builds a TicketViewModel from an Application and a TicketRepository. modelClass is ignored, so
 * this factory only suits requests for TicketViewModel; for any other class the unchecked cast
 * would hand back the wrong type.
 */
package factory

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import chat.TicketViewModel

import repository.TicketRepository

class TicketViewModelFactory(private val application: Application, private val repository: TicketRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TicketViewModel(application, repository) as T
}
