// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore, not served
// here). The in-memory store never fails a listener, so none is ever made.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Carries no Code, unlike Firestore's, which has getCode.
     */
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
