// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, see
// FirebaseMessaging): the service the app extends. With no FCM here, the host (a run or a test) plays FCM's
// part and calls onNewToken and onMessageReceived on it as FCM would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
