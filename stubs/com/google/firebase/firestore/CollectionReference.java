// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore, not served here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String collection) {
        super(db, collection, new ArrayList<>(), Long.MAX_VALUE);
    }

    /** Stores the object (mapped like the Realtime Database does) as a new document with a random id. */
    public Task<DocumentReference> add(Object data) {
        // Completes at once, unlike Firestore, whose add task completes only when the server
        // acknowledges the write.
        return Tasks.forResult(new DocumentReference(db.add(collection, CustomClassMapper.convertToPlainJavaTypes(data))));
    }
}
