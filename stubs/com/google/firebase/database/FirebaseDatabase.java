// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served here): one
// in-memory tree per process. Nodes are never changed in place (a write copies the maps on its path), so a
// snapshot can keep the node it was given. Listener calls are posted to the main Looper, as the real SDK
// delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();
    private Object root;
    private long lastPushTime;

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener, Object last) {
            this.query = query;
            this.listener = listener;
            this.last = last;
        }
    }

    private FirebaseDatabase() {}

    public static synchronized FirebaseDatabase getInstance() {
        // No FirebaseApp is needed here; the real getInstance throws IllegalStateException when
        // the default app is not initialized.
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    synchronized Object read(List<String> path) {
        return at(root, path);
    }

    @SuppressWarnings("unchecked")
    private static Object set(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = node instanceof Map
                ? new TreeMap<>((SortedMap<String, Object>) node) : new TreeMap<>(CustomClassMapper.KEY_ORDER);
        Object child = set(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    /** Stores a plain value (null removes) and tells every listener whose value changed. */
    synchronized void write(List<String> path, Object plain) {
        root = set(root, path, 0, plain);
        for (Registration r : registrations) {
            Object now = r.query.read();
            if (!Objects.equals(now, r.last)) {
                r.last = now;
                deliver(r, now);
            }
        }
    }

    synchronized void listen(Query query, ValueEventListener listener) {
        Registration r = new Registration(query, listener, query.read());
        registrations.add(r);
        deliver(r, r.last);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(path));
    }

    private void deliver(Registration r, Object value) {
        DataSnapshot snapshot = r.query.snapshot(value);
        post(() -> {
            synchronized (this) {
                if (!registrations.contains(r)) return;
            }
            r.listener.onDataChange(snapshot);
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** 8 characters of creation time and 12 random ones, so keys sort in the order they were made. */
    synchronized String pushId() {
        // A second push in the same millisecond moves the time part 1 ms ahead here; the real
        // generator keeps the time and increments the random tail instead.
        long t = lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, t /= 64) id[i] = PUSH_CHARS.charAt((int) (t % 64));
        for (int i = 8; i < 20; i++) id[i] = PUSH_CHARS.charAt(random.nextInt(64));
        return new String(id);
    }
}
