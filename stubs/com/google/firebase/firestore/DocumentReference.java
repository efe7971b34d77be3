// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served here): the
// id of a document that add() stored.
package com.google.firebase.firestore;

public class DocumentReference {
    /**
     * No getter here, unlike Firestore's, whose getId returns it.
     */
    private final String id;

    DocumentReference(String id) {
        this.id = id;
    }
}
