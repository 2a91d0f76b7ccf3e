// Stand-in for the old com.appboy names of the Braze SDK (Braze 25, the version the registry serves,
// has only the com.braze names): the Braze Firebase service under its old name, with its static
// isBrazePushNotification and handleBrazeRemoteMessage handed on to Braze's own (which are static
// final there, so this class receives pushes as Braze's service does instead of extending it).
package com.appboy;

import android.content.Context;

import com.braze.Braze;
import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService extends FirebaseMessagingService {
    public static boolean isBrazePushNotification(RemoteMessage remoteMessage) {
        return BrazeFirebaseMessagingService.isBrazePushNotification(remoteMessage);
    }

    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        return BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Braze.getInstance(this).setRegisteredPushToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        handleBrazeRemoteMessage(this, remoteMessage);
    }
}
