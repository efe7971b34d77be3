// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not served here): a
// location in the in-memory tree. Writes take effect at once; their Task completes on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, null);
    }

    /** A location below this one; the path may hold several keys separated by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        // Keys are not checked here; the real SDK throws DatabaseException for '.', '#', '$', '['
        // or ']'.
        for (String key : pathString.split("/")) if (!key.isEmpty()) p.add(key);
        return new DatabaseReference(db, p);
    }

    /** A child under a new key that sorts after every key made before it. */
    public DatabaseReference push() {
        return child(db.pushId());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        db.write(path, CustomClassMapper.convertToPlainJavaTypes(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
