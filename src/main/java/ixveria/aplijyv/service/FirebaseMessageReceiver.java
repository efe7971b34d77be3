/*
 * Handles Firebase Cloud Messaging callbacks. When the registration token is refreshed, it is
 * written to the Realtime Database under Users/<uid>/fcmToken for the signed-in user. An incoming
 * message that carries a notification payload is logged and republished as a sticky DrivereRequest
 * event on the default EventBus. Screens therefore learn of such messages by subscribing to
 * DrivereRequest rather than by talking to this service.
 */
package ixveria.aplijyv.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ixveria.aplijyv.Home_Activity;
import ixveria.aplijyv.R;
import ixveria.aplijyv.model.DrivereRequest;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FirebaseMessageReceiver extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMessageReceiver";


    /**
     * A token issued while no user is signed in is dropped by this method; setValue replaces any
     * token already stored at the path.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseDatabase.getInstance().getReference().child("Users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid())
                    .child("fcmToken").setValue(token);
        }
    }



    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        remoteMessage.getData();

        // data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            // String concatenation turns a missing title or body into the text null; for example,
            // a null title with body Hi logs as null, a newline, then Hi.
            Log.e("TAG", "onMessageReceived: in dr messaging" +remoteMessage.getNotification().getTitle()+"\n"+remoteMessage.getNotification().getBody() );
        }
        if (remoteMessage.getNotification() != null) {
            Log.e("TAG", "onMessageReceived: idf condition");
            Log.d("if", "fmr_if");
            // postSticky keeps the latest DrivereRequest in EventBus, so a subscriber that
            // registers after the message arrives still receives it; a newer message of this type
            // replaces the stored one.
            EventBus.getDefault().postSticky(new DrivereRequest(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody()));
        }
    }

    private void sendNotification(String firebaseToken, String userId, String sid) {
        Intent intent = new Intent(this, Home_Activity.class);
        intent.putExtra("senderId", firebaseToken);
        intent.putExtra("userId", userId);
        intent.putExtra("sid", sid);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder new_message = new NotificationCompat.Builder(this, channelId)
                .setContentTitle("MyTitle")
                .setContentText("messageBody")
                .setAutoCancel(false)
                .setSound(defaultSoundUri)
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, new_message.build());
    }


}
