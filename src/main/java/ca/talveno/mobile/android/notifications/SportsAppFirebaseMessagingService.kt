/*
 * Routes Firebase Cloud Messaging traffic between two push SDKs. Messages that Braze recognises go
 * to Braze's handler, and every other message goes to the Urban Airship FCM entry point. Each
 * refreshed token is first offered to Braze, then passed to Urban Airship.
 */
package ca.talveno.mobile.android.notifications

import com.appboy.Appboy
import com.appboy.AppboyFirebaseMessagingService
import com.appboy.configuration.AppboyConfigurationProvider
import com.appboy.support.AppboyLogger
import com.appboy.support.StringUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SportsAppFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Logs use the tag of Braze's own messaging service class, so they group with Braze's
         * output.
         */
        private val logTag = AppboyLogger.getAppboyLogTag(
            AppboyFirebaseMessagingService::class.java
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (AppboyFirebaseMessagingService.isBrazePushNotification(remoteMessage))

            AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
        // Any other push is handed over to Urban Airship
        else com.urbanairship.push.fcm.a.a(applicationContext, remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // The Boolean result is ignored here, so Urban Airship is notified whether or not Braze
        // registration succeeded.
        registerFirebaseToken(newToken)
        // Let Urban Airship pick up the new token as well
        com.urbanairship.push.fcm.a.b(applicationContext)
    }

    //Returns true if a token was successfully registered with Braze, false otherwise.
    private fun registerFirebaseToken(token: String?): Boolean {
        // Without a configured Braze API key, registration stops here and returns false before the
        // configuration provider is read.
        if (StringUtils.isNullOrEmpty(Appboy.getConfiguredApiKey(this))) {
            AppboyLogger.v(
                logTag,
                "No configured API key, not registering token in onNewToken."
            )
            return false
        }
        // A token is registered only when automatic Firebase registration is enabled in the Braze
        // configuration.
        if (AppboyConfigurationProvider(this).isFirebaseCloudMessagingRegistrationEnabled) {
            AppboyLogger.v(
                logTag,
                "Registering Firebase push token in onNewToken. Token: $token"
            )
            Appboy.getInstance(this).registerAppboyPushMessages(token)
            return true
        }
        AppboyLogger.v(
            logTag,
            "Automatic Firebase registration disabled, not registering token in onNewToken."
        )
        return false
    }
}
