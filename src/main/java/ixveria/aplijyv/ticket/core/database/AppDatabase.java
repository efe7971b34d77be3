/*
 * Room database giving access to ticket and message DAOs through one lazily built shared instance,
 * plus a four-thread pool for running work off the calling thread.
 */
package ixveria.aplijyv.ticket.core.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

import dao.MessageDao;
import dao.TicketDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TicketDao ticketDao();

    public abstract MessageDao messageDao();

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built database to other
     * threads.
     */
    public static volatile AppDatabase instance;
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Uses the application context so the long-lived instance does not hold a
                    // shorter-lived caller context.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
                }
            }
        }
        return instance;
    }

    /** For the open delegate (dbsupport), since RoomDatabase keeps this protected. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
