// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served here): an email/password
// account kept by the in-memory FirebaseAuth.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    String password;
    private String displayName;
    private Uri photoUri;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // Null keeps the old value here; the real SDK clears a field explicitly set to null.
        if (request.displayName != null) displayName = request.displayName;
        if (request.photoUri != null) photoUri = request.photoUri;
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String password) {
        this.password = password;
        return Tasks.forResult(null);
    }
}
