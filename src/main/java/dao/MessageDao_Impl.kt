/*
 * Implements MessageDao directly on a RoomDatabase: reads run as observable queries, and writes
 * run as suspending transactions. Each method prepares its SQL on a connection and binds the user
 * id to the one placeholder. Reads then map rows to MessageEntity through column indexes looked up
 * by name.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

class MessageDao_Impl(private val __db: RoomDatabase) : MessageDao {
    /**
     * Binds the four values in the INSERT's column order; INSERT OR REPLACE lets a row with an
     * existing id overwrite the stored one.
     */
    private val __insertAdapterOfMessageEntity: EntityInsertAdapter<MessageEntity> = object : EntityInsertAdapter<MessageEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `messages` (`id`,`ticketId`,`sender`,`message`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.ticketId)
            statement.bindText(3, entity.sender)
            statement.bindText(4, entity.message)
        }
    }

    override fun getMessages(userId: String): Flow<List<MessageEntity>> {
        val _sql = "SELECT messages.* FROM messages JOIN tickets ON messages.ticketId = tickets.id WHERE tickets.userId = ? ORDER BY messages.id"
        // Watching both messages and tickets makes the flow query again when either table changes,
        // because the join depends on both; false keeps the read out of a transaction.
        return createFlow(__db, false, arrayOf("messages", "tickets")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, userId)
                // The indexes are looked up once per run, before stepping, and a missing column
                // throws.
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfTicketId = getColumnIndexOrThrow(_stmt, "ticketId")
                val _cursorIndexOfSender = getColumnIndexOrThrow(_stmt, "sender")
                val _cursorIndexOfMessage = getColumnIndexOrThrow(_stmt, "message")
                val _result = ArrayList<MessageEntity>()
                while (_stmt.step()) {
                    _result.add(MessageEntity(_stmt.getLong(_cursorIndexOfId), _stmt.getLong(_cursorIndexOfTicketId),
                        _stmt.getText(_cursorIndexOfSender), _stmt.getText(_cursorIndexOfMessage)))
                }
                _result
            }
        }
    }

    /**
     * Runs writable and inside a transaction, so the whole list is stored as one unit.
     */
    override suspend fun insertAll(messages: List<MessageEntity>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfMessageEntity.insert(_connection, messages)
    }

    override suspend fun deleteForUser(userId: String) = performSuspending(__db, false, true) { _connection ->
        _connection.prepare("DELETE FROM messages WHERE ticketId IN (SELECT id FROM tickets WHERE userId = ?)").use { _stmt ->
            _stmt.bindText(1, userId)
            _stmt.step()
        }
        // The step result is dropped so that the method returns Unit as declared.
        Unit
    }
}
