package ixveria.aplijyv.ticket.core.database;

import ck.PopulateCallback;

import fp.CoroutineContext;
import fp.IoDispatchers;

import n6.WorkerPool;

import rm.EventDao;
import rm.TicketDao;

import s9.RoomDatabase;

import yo.CoroutineScopes;
import yo.Dispatchers;

/**
 * Abstract, so both DAO getters must be supplied by a concrete subclass.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract TicketDao getTicketDao();

    public abstract EventDao getEventDao();

    /**
     * Volatile, so an instance written by one thread is visible to threads that read it
     * afterwards.
     */
    public static volatile AppDatabase instance;
    public static final WorkerPool executor = new WorkerPool(4);

    // Launches the populate job in a new scope on the background context.
    public final void populate() {
        IoDispatchers ioDispatcher = Dispatchers.IO;
        CoroutineScopes.launch(CoroutineScopes.scopeOf(CoroutineContext.INSTANCE), null, null, new PopulateCallback(this, null, 4), 3);
    }
}
