// Stand-in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore, not served here): the
// documents of one query result, in document id order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Has only isEmpty and iteration; Firestore's also offers size, getDocuments and getMetadata.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents = new ArrayList<>();

    QuerySnapshot(Map<String, Object> result) {
        for (Map.Entry<String, Object> e : result.entrySet()) documents.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
