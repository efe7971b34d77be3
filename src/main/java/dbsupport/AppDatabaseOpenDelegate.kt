/*
 * Room open delegate for AppDatabase: on first open it creates the two tables and records
 * IDENTITY_HASH, on every open it starts invalidation tracking, and it checks the stored schema
 * against SCHEMA. createAllTables, SCHEMA and the entity fields must describe the same columns, or
 * onValidateSchema fails.
 */
package dbsupport

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import ixveria.aplijyv.ticket.core.database.AppDatabase

/** Creates, opens and checks the schema of AppDatabase, version 1: the tables "tickets" and "messages". */
class AppDatabaseOpenDelegate(private val db: AppDatabase) : RoomOpenDelegate(1, IDENTITY_HASH, "2c1b7a4e5d0f3a9c8b6e1d2f4a7c9e0b") {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `subject` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER NOT NULL, `ticketId` INTEGER NOT NULL, `sender` TEXT NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room compares this stored hash with the delegate's own hash on later opens to tell
        // whether the schema has changed.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `tickets`")
        connection.execSQL("DROP TABLE IF EXISTS `messages`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Lets Room's invalidation tracker see table changes, and that tracking is what makes the
        // DAO flows query again.
        db.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for ((table, columns) in SCHEMA) {
            val _columns = LinkedHashMap<String, TableInfo.Column>()
            // Every column is NOT NULL. The first column gets primary key position 1 and the
            // others 0; for messages, id is the key and ticketId, sender and message are not.
            columns.forEachIndexed { i, (name, type) ->
                _columns[name] = TableInfo.Column(name, type, true, if (i == 0) 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
            }
            // The empty sets mean no foreign keys and no indices are expected, so adding either
            // one to a table makes validation fail.
            val _info = TableInfo(table, _columns, LinkedHashSet(), LinkedHashSet())
            val _existing = TableInfo.read(connection, table)
            if (_info != _existing) {
                // Returns on the first table that differs, with both descriptions in the message.
                return ValidationResult(false, "$table.\n Expected:\n$_info\n Found:\n$_existing")
            }
        }
        return ValidationResult(true, null)
    }

    companion object {
        const val IDENTITY_HASH = "8f3e2d1c0b9a87654321fedcba098765"

        /** Each table's columns, the primary key first. */
        val SCHEMA = mapOf(
            "tickets" to listOf("id" to "INTEGER", "userId" to "TEXT", "subject" to "TEXT", "status" to "TEXT"),
            "messages" to listOf("id" to "INTEGER", "ticketId" to "INTEGER", "sender" to "TEXT", "message" to "TEXT"),
        )
    }
}
