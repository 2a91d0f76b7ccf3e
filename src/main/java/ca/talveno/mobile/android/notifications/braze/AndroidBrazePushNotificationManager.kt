/*
 * Passes user, tag and push-subscription changes to the Braze SDK, and can wipe the SDK's stored
 * data.
 */
package ca.talveno.mobile.android.notifications.braze

import android.content.Context
import com.evtara.media.sdk.service.notifications.BrazePushNotificationManager
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.enums.NotificationSubscriptionType

class AndroidBrazePushNotificationManager(
    context: Context,
) : BrazePushNotificationManager {
    /**
     * The application context is used for the static wipe and enable calls.
     */
    private val applicationContext = context.applicationContext
    private val braze = Braze.getInstance(context)

    private fun getCurrentUser(): BrazeUser? = braze.currentUser

    override fun changeUser(userId: String) {
        braze.changeUser(userId)
    }

    override fun sendTags(tags: Set<String>) {
        // Does nothing when Braze has no current user; otherwise the tags are stored as one array
        // attribute under the alert-categories key.
        getCurrentUser()?.setCustomAttributeArray(KEY_ALERT_CATEGORIES, tags.toTypedArray())
    }

    override fun setPushEnabled(enabled: Boolean) {
        getCurrentUser()?.setPushNotificationSubscriptionType(
            if (enabled) {
                NotificationSubscriptionType.SUBSCRIBED
            } else {
                NotificationSubscriptionType.UNSUBSCRIBED
            },
        )
    }

    override fun wipeData() {
        // The SDK is enabled again right after the wipe, so later calls on this manager still
        // reach Braze.
        Braze.wipeData(applicationContext)
        Braze.enableSdk(applicationContext)
    }

    companion object {
        private const val KEY_ALERT_CATEGORIES = "Alert Categories"
    }
}
