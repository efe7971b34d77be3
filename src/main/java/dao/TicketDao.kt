/*
 * Room entity and DAO for support tickets; each query is keyed by the owner's user id.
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

/** A support ticket as the ticket API sends it and the table "tickets" keeps it. */
@Entity(tableName = "tickets")
data class TicketEntity(
    @PrimaryKey val id: Long,
    @SerializedName("user_id") val userId: String,
    val subject: String,
    val status: String,
)

@Dao
interface TicketDao {
    @Query("SELECT * FROM tickets WHERE userId = :userId ORDER BY id")
    fun getTickets(userId: String): Flow<List<TicketEntity>>

    /**
     * REPLACE lets a refreshed ticket with an existing id, for example one with a new status,
     * overwrite the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(tickets: List<TicketEntity>)

    /**
     * This leaves the tickets' messages in place; MessageDao.deleteForUser removes those and has
     * to run first.
     */
    @Query("DELETE FROM tickets WHERE userId = :userId")
    suspend fun deleteForUser(userId: String)
}
