// Stand-in for Urban Airship's FCM integration (a push service the registry does not serve), under the
// class and method names the app's Firebase service calls: a(context, message) takes a push that is not
// Braze's, b(context) picks up a new token. No Airship is set up here, so a push it is handed shows
// nothing and no token is registered.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public final class a {
    private a() {
    }

    public static void a(Context context, RemoteMessage message) {
    }

    public static void b(Context context) {
    }
}
