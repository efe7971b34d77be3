// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (firebase-firestore, not served here).
package com.google.firebase.firestore;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class QueryDocumentSnapshot {
    private final String id;
    private final Object data;

    QueryDocumentSnapshot(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** The document mapped into the class (public fields and setters); the id is not filled in. */
    public <T> T toObject(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(data, valueType);
    }
}
