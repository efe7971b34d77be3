/*
 * Retrofit interface for the ticket backend: each call posts form fields and suspends until the
 * reply is parsed into TicketList or ApiReply. TicketList carries tickets and messages as two flat
 * lists, with messages tied to tickets by ticketId, and ApiReply pairs a result string with an
 * optional payload.
 */
package api

import dao.MessageEntity
import dao.TicketEntity

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's ticket scripts under newproj/satta/user_api/; user_id "0" is the guest. */
interface ChatApiService {
    /** The user's tickets and all their messages. */
    @FormUrlEncoded
    @POST("ticket_list.php")
    suspend fun getTickets(@Field("user_id") userId: String): TicketList

    @FormUrlEncoded
    @POST("ticket_create.php")
    suspend fun createTicket(@Field("user_id") userId: String, @Field("subject") subject: String): ApiReply<TicketEntity>

    @FormUrlEncoded
    @POST("ticket_message.php")
    suspend fun sendMessage(@Field("ticket_id") ticketId: Long, @Field("user_id") userId: String, @Field("message") message: String): ApiReply<MessageEntity>

    /** Deletes the user's tickets and messages. */
    @FormUrlEncoded
    @POST("ticket_clear.php")
    suspend fun clearTickets(@Field("user_id") userId: String): ApiReply<Any>
}

data class TicketList(val result: String?, val tickets: List<TicketEntity>, val messages: List<MessageEntity>)

/**
 * data is nullable, so a reply with a result but no payload reaches the caller as null.
 */
data class ApiReply<T>(val result: String?, val data: T?)
