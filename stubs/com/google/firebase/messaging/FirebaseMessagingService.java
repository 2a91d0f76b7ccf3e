// Stand-in for Firebase Cloud Messaging (a push service the registry does not serve): the service that
// receives pushes and new tokens; nothing sends any here, but a push delivered to it (a test's, or the
// start command's) is handed on as Firebase's service hands it on.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A push is started with the message's data as the intent's extras: it is received, then the service stops. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle data = intent == null ? null : intent.getExtras();
        onMessageReceived(new RemoteMessage(data == null ? new Bundle() : data));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }
}
