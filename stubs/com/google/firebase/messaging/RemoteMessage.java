// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, see FirebaseMessaging): one
// message as FCM hands it to FirebaseMessagingService, made by the host that plays FCM's part.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /** A message with its data and a notification, or null for a data-only message. */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        // Returns the given map, even null; the SDK's getData always gives a map, empty when there
        // is no data.
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title, body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
