// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served here):
// in-memory collections of documents, one instance per process. Snapshot listeners get the current result
// when added and again whenever it changes, on the main Looper, as the real SDK delivers them.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, TreeMap<String, Object>> collections = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final Random random = new Random();

    private static final class Watch {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        Map<String, Object> last;

        Watch(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private FirebaseFirestore() {}

    /**
     * No FirebaseApp is needed, unlike Firestore, whose getInstance throws IllegalStateException
     * while the default app is uninitialized.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Any string names a flat collection here; Firestore throws IllegalArgumentException for a
        // path with an even number of segments.
        return new CollectionReference(this, collectionPath);
    }

    synchronized String add(String collection, Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        collections.computeIfAbsent(collection, c -> new TreeMap<>()).put(id.toString(), data);
        for (Watch w : watches) if (w.query.collection.equals(collection)) deliver(w);
        return id.toString();
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Watch w = new Watch(query, listener);
        watches.add(w);
        deliver(w);
        return () -> {
            synchronized (this) {
                watches.remove(w);
            }
        };
    }

    private void deliver(Watch w) {
        Map<String, Object> result = w.query.run(collections.getOrDefault(w.query.collection, new TreeMap<>()));
        if (result.equals(w.last)) return;
        w.last = result;
        QuerySnapshot snapshot = new QuerySnapshot(result);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!watches.contains(w)) return;
            }
            w.listener.onEvent(snapshot, null);
        });
    }
}
