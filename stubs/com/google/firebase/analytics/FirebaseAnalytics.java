// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not served here): it
// only keeps what it is given; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;

    private FirebaseAnalytics() {}

    /**
     * The context is ignored here; the real SDK sets itself up from it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }
}
