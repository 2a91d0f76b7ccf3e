/*
 * Configures the Cast framework for the app. It defines a media notification with four control
 * actions and uses the expanded controller activity both as the notification's tap target and as
 * the expanded controls screen. It sets the receiver application id only when the app
 * configuration provides one.
 */
package ca.talveno.mobile.android.chromecast

import android.content.Context
import ca.zenvazo.jasper.common.cast.JasperCastExpandedControllerActivity
import ca.talveno.mobile.android.common.App
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {

    /**
     * Returns the control actions for the media notification during a cast session.
     */
    private fun getControlActions(): List<String> {
        // The order matters, because the compact-view indices in getCastOptions point into this
        // list.
        return listOf(
            "com.google.android.gms.cast.framework.action.REWIND",
            "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
            "com.google.android.gms.cast.framework.action.FORWARD",
            "com.google.android.gms.cast.framework.action.STOP_CASTING"
        )
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Null means no additional session providers are registered.
        return null
    }

    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setActions(getControlActions(), intArrayOf(1, 3))
            .setTargetActivityClassName(JasperCastExpandedControllerActivity::class.java.name)
            .build()

        val mediaOptions: CastMediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(JasperCastExpandedControllerActivity::class.java.name)
            .build()

        val configuration = App.instance.configuration
        // If the configuration or its chromecast section is null, no id is set and the builder
        // keeps its default receiver id.
        val applicationId =
            configuration?.chromecast?.applicationId

        return CastOptions.Builder().apply {
            applicationId?.let { setReceiverApplicationId(it) }
        }
            .setCastMediaOptions(mediaOptions)
            .build()
    }
}
