/*
 * Implements TicketDao directly on a RoomDatabase, the same way as the message DAO. getTickets is
 * an observable query that maps each row to a TicketEntity by column name, and the writes run as
 * suspending transactions that bind the user id or entity fields to the statement's placeholders.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

class TicketDao_Impl(private val __db: RoomDatabase) : TicketDao {
    /**
     * Binds id, userId, subject and status in the INSERT's column order; a duplicate id replaces
     * the stored row.
     */
    private val __insertAdapterOfTicketEntity: EntityInsertAdapter<TicketEntity> = object : EntityInsertAdapter<TicketEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `tickets` (`id`,`userId`,`subject`,`status`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: TicketEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.userId)
            statement.bindText(3, entity.subject)
            statement.bindText(4, entity.status)
        }
    }

    override fun getTickets(userId: String): Flow<List<TicketEntity>> {
        val _sql = "SELECT * FROM tickets WHERE userId = ? ORDER BY id"
        // Only the tickets table is watched, so the flow queries again whenever that table
        // changes; false keeps the read out of a transaction.
        return createFlow(__db, false, arrayOf("tickets")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, userId)
                // The indexes are found by name once per run, and a missing column throws.
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
                val _cursorIndexOfSubject = getColumnIndexOrThrow(_stmt, "subject")
                val _cursorIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                val _result = ArrayList<TicketEntity>()
                while (_stmt.step()) {
                    _result.add(TicketEntity(_stmt.getLong(_cursorIndexOfId), _stmt.getText(_cursorIndexOfUserId),
                        _stmt.getText(_cursorIndexOfSubject), _stmt.getText(_cursorIndexOfStatus)))
                }
                _result
            }
        }
    }

    /**
     * Runs writable and inside a transaction, so the list is stored as a whole.
     */
    override suspend fun insertAll(tickets: List<TicketEntity>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTicketEntity.insert(_connection, tickets)
    }

    override suspend fun deleteForUser(userId: String) = performSuspending(__db, false, true) { _connection ->
        _connection.prepare("DELETE FROM tickets WHERE userId = ?").use { _stmt ->
            _stmt.bindText(1, userId)
            _stmt.step()
        }
        // Returns Unit as declared; the step result is not used.
        Unit
    }
}
