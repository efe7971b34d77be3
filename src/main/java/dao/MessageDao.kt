/*
 * Room entity and DAO for ticket messages; each query reaches a user's messages through that
 * user's rows in tickets.
 */
package dao

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

import com.google.gson.annotations.SerializedName

import kotlinx.coroutines.flow.Flow

/** One message of a ticket, from the user or from support, as the API sends it and "messages" keeps it. */
@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey val id: Long,
    @SerializedName("ticket_id") val ticketId: Long,
    val sender: String,
    val message: String,
)

@Dao
interface MessageDao {
    /**
     * The join returns only messages whose ticket row is stored for this user: with ticket 1 of
     * user 7 and ticket 2 of user 8, user 7 gets only the messages of ticket 1, ordered by id.
     */
    @Query("SELECT messages.* FROM messages JOIN tickets ON messages.ticketId = tickets.id WHERE tickets.userId = :userId ORDER BY messages.id")
    fun getMessages(userId: String): Flow<List<MessageEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(messages: List<MessageEntity>)

    /**
     * It finds the messages through the user's ticket rows, so it has to run before those tickets
     * are deleted.
     */
    @Query("DELETE FROM messages WHERE ticketId IN (SELECT id FROM tickets WHERE userId = :userId)")
    suspend fun deleteForUser(userId: String)
}
