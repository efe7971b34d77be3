/*
 * Links ChatApiService and two Room DAOs for one user. Reads expose what the DAOs return for that
 * user. refresh, createTicket and sendMessage first call the API and then store what it returned,
 * so the cache only gains rows the server sent back. The user id is read once, at construction.
 */
package repository

import android.content.Context

import api.ChatApiService

import dao.MessageDao
import dao.TicketDao
import dao.TicketEntity

/** Tickets and messages of the signed-in user (prefs "id"; "0" is the guest): the API is the source, Room the cache the screen shows. */
class TicketRepository(context: Context, private val ticketDao: TicketDao, private val messageDao: MessageDao, private val api: ChatApiService) {
    /**
     * A missing key gives "0", and the elvis covers a stored null, so userId is never null.
     */
    val userId: String = context.getSharedPreferences("id", Context.MODE_PRIVATE).getString("id", "0") ?: "0"
    val isGuest = userId == "0"
    val tickets = ticketDao.getTickets(userId)
    val messages = messageDao.getMessages(userId)

    suspend fun refresh() {
        val list = api.getTickets(userId)
        ticketDao.insertAll(list.tickets)
        messageDao.insertAll(list.messages)
    }

    suspend fun createTicket(subject: String): TicketEntity? {
        // A reply without data returns null and leaves the cache untouched.
        val ticket = api.createTicket(userId, subject).data ?: return null
        ticketDao.insertAll(listOf(ticket))
        return ticket
    }

    suspend fun sendMessage(ticketId: Long, message: String) {
        // A reply whose data is null stores nothing locally.
        api.sendMessage(ticketId, userId, message).data?.let { messageDao.insertAll(listOf(it)) }
    }

    /** Forgets the user's history here and on the server. */
    suspend fun clearHistory() {
        // Messages go before tickets, and both go before the server call, so a failing call leaves
        // the local cache already emptied.
        messageDao.deleteForUser(userId)
        ticketDao.deleteForUser(userId)
        api.clearTickets(userId)
    }
}
