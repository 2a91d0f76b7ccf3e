/*
 * Supplies the Cast framework's options: the receiver application id and media options. The media
 * notification's tap target and the expanded controller are both
 * JasperCastExpandedControllerActivity, and no session providers are added beyond the defaults.
 */
package ca.zenvazo.jasper.common.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CastOptionsProvider : OptionsProvider {
    /**
     * An empty list registers no session types beyond the default Cast session.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> {
        return ArrayList()
    }

    override fun getCastOptions(context: Context): CastOptions {
        // Tapping the media notification opens the same activity that is used as the expanded
        // controller below.
        val notificationOptions: NotificationOptions = NotificationOptions.Builder()
                .setTargetActivityClassName(JasperCastExpandedControllerActivity::class.java.name)
                .build()
        val mediaOptions: CastMediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(JasperCastExpandedControllerActivity::class.java.name)
                .build()

        // The receiver application id is passed exactly as written in the string literal.
        return CastOptions.Builder()
                .setReceiverApplicationId("CAST_RECEIVER_APP_ID")
                .setCastMediaOptions(mediaOptions)
                .build()
    }
}
