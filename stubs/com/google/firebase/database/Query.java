// Stand-in for com.google.firebase.database.Query (firebase-database, not served here): a path of the
// in-memory tree, optionally filtered by orderByChild(key).equalTo(value).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final String orderBy;
    private final String equal;

    Query(FirebaseDatabase db, List<String> path, String orderBy, String equal) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.equal = equal;
    }

    public Query orderByChild(String childPath) {
        // A second orderBy call replaces the first here; the real Query throws
        // IllegalArgumentException.
        return new Query(db, path, childPath, equal);
    }

    /**
     * Only a String matches here, through equals on the stored value; the real Query also has
     * equalTo for numbers and booleans.
     */
    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = snapshot(read());
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(path, listener);
    }

    public Task<DataSnapshot> get() {
        // Already complete here; the real get() completes later, after the server answers.
        return Tasks.forResult(snapshot(read()));
    }

    /** The value at the path, or only the children whose orderBy child equals the equalTo value. */
    Object read() {
        Object v = db.read(path);
        if (orderBy == null || equal == null) return v;
        TreeMap<String, Object> out = new TreeMap<>(CustomClassMapper.KEY_ORDER);
        if (v instanceof Map) {
            List<String> childPath = Arrays.asList(orderBy.split("/"));
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
                if (equal.equals(FirebaseDatabase.at(e.getValue(), childPath))) out.put((String) e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    DataSnapshot snapshot(Object value) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
    }
}
