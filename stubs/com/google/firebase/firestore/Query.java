// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, not served here): equality filters
// and a limit over one in-memory collection, in document id order.
package com.google.firebase.firestore;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore db;
    final String collection;
    private final List<Object[]> filters;
    private final long limit;

    Query(FirebaseFirestore db, String collection, List<Object[]> filters, long limit) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{field, CustomClassMapper.convertToPlainJavaTypes(value)});
        return new Query(db, collection, f, limit);
    }

    /**
     * Zero or negative is taken too and gives no documents, where Firestore throws
     * IllegalArgumentException.
     */
    public Query limit(long limit) {
        return new Query(db, collection, filters, limit);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.listen(this, listener);
    }

    /** The matching documents of the collection, by id, at most limit of them. */
    Map<String, Object> run(Map<String, Object> documents) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> doc : documents.entrySet()) {
            if (out.size() >= limit) break;
            boolean match = true;
            for (Object[] f : filters)
                match &= doc.getValue() instanceof Map && Objects.equals(((Map<?, ?>) doc.getValue()).get(f[0]), f[1]);
            if (match) out.put(doc.getKey(), doc.getValue());
        }
        return out;
    }
}
