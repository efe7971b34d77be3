// Stand-in for com.google.firebase.database.DatabaseException (firebase-database, not served here): thrown
// when a value cannot be mapped to or from the stored tree.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
