// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served here): in-memory
// email/password accounts, one instance per process. An unknown account fails with the message that
// Login_Activity compares; the other failures say what went wrong.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = usersByEmail.get(email.toLowerCase(Locale.US));
        if (user == null)
            return Tasks.forException(new FirebaseException("There is no user record corresponding to this identifier. The user may have been deleted."));
        if (!user.password.equals(password))
            return Tasks.forException(new FirebaseException("Wrong password."));
        currentUser = user;
        // The Task is already complete here; a real sign-in completes later, after a network call.
        return Tasks.forResult(() -> user);
    }

    /** Makes the account and signs it in. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = email.toLowerCase(Locale.US);
        // Passwords are not checked here; the real SDK rejects one shorter than 6 characters with
        // FirebaseAuthWeakPasswordException.
        if (usersByEmail.containsKey(key))
            return Tasks.forException(new FirebaseException("An account with this email exists already."));
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email, password);
        usersByEmail.put(key, user);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public synchronized Task<Void> updateCurrentUser(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(null);
    }
}
