/*
 * Fills in AppDatabase's abstract hooks for a database with two tables, tickets and messages, each
 * served by one DAO. Each DAO is created on first access and reused after that. Opening the
 * database and schema work are handed to AppDatabaseOpenDelegate.
 */
package ixveria.aplijyv.ticket.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import dao.MessageDao
import dao.MessageDao_Impl
import dao.TicketDao
import dao.TicketDao_Impl

import dbsupport.AppDatabaseOpenDelegate

import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so even concurrent first calls get a single DAO per
     * database instance.
     */
    val ticketDaoHolder: Lazy<TicketDao> = lazy { TicketDao_Impl(this) }
    val messageDaoHolder: Lazy<MessageDao> = lazy { MessageDao_Impl(this) }

    override fun clearAllTables() {
        // These table names, and the ones given to the invalidation tracker, must match the entity
        // tables, or clears and change notifications will miss data.
        super.performClear(false, "tickets", "messages")
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No automatic migrations are declared, so this list and the required spec class set are
        // both empty.
        return ArrayList()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "tickets", "messages")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return AppDatabaseOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        typeConvertersMap[TicketDao::class] = emptyList()
        typeConvertersMap[MessageDao::class] = emptyList()
        return typeConvertersMap
    }

    override fun messageDao(): MessageDao {
        return messageDaoHolder.value
    }

    override fun ticketDao(): TicketDao {
        return ticketDaoHolder.value
    }
}
