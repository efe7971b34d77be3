// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging needs Google Play services
// and Firebase's servers, which no machine here has): one instance per process, holding this install's
// token (made once, the same on every call) and the topics it was subscribed to. Nothing is sent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");
    /** The topics subscribed to, for the host to read. */
    public final Set<String> topics = new CopyOnWriteArraySet<>();

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Any string is kept as given, unlike the SDK, which rejects a topic name outside its
        // allowed pattern.
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
