package ca.zenvazo.jasper.common.analytics.welredor

import android.annotation.SuppressLint

import ca.zenvazo.jasper.analytics.welredor.JasperWelredorContent
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsProvider
import ca.zenvazo.jasper.analytics.versions.JasperUnavailableAnalyticsSDK
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.EventProperties

/**
 * Forwards session starts to the Welredor instance held by JasperConfigurator. Every call is a
 * silent no-op when the platform supplies no instance.
 */
@Instrumented
class AndroidWelredorAnalyticsProvider : JasperPlatformWelredorAnalyticsProvider {
    /**
     * Defaults to on. A change only affects properties built after it, because each event reads
     * this flag when its properties are built.
     */
    private var geolocationEnabled = true

    override fun configure(configuration: JasperPlatformWelredorAnalyticsConfiguration): Promise<Unit> {
        // Only checks that the platform provided an instance; the configuration argument is not
        // read. Without an instance the promise is rejected with JasperUnavailableAnalyticsSDK.
        return if (JasperConfigurator.welredorInstance != null) {
            Promise.resolve(Unit)
        } else {
            JasperLogger.getInstance().e(LOG_NAME, "configured but not provided by the platform.")
            Promise.reject(JasperUnavailableAnalyticsSDK())
        }
    }

    private fun buildEventProperties(content: JasperWelredorContent): EventProperties {
        val contentInformation = content.formattedContentInformation?.toEventProperties()
        val mediaInformation = content.formattedMediaInformation?.toEventProperties()
        val playerInformation = content.formattedPlayerInformation?.toEventProperties()
        val productInformation = content.formattedProductInformation?.toEventProperties()
        val userInformation = content.formattedUserInformation?.toEventProperties()
        return EventProperties.Builder().apply {
            // When geolocation is disabled the geo key is left out entirely rather than sent as
            // off. ISP info is always requested.
            if (geolocationEnabled) with(KEY_GEO_INFO, EventProperties.GEO_INFO)
            with(KEY_ISP_INFO, EventProperties.ISP_INFO)
            // Sections that are null on the content are omitted, not sent empty.
            productInformation?.let { with(KEY_PRODUCT_INFO, it) }
            contentInformation?.let { with(KEY_CONTENT_INFO, it) }
            mediaInformation?.let { with(KEY_MEDIA_INFO, it) }
            playerInformation?.let { with(KEY_PLAYER_INFO, it) }
            userInformation?.let { with(KEY_USER_INFO, it) }
        }.build()
    }

    private fun Map<String, Any>.toEventProperties(): EventProperties {
        // Each map entry becomes one property pair, so an empty map yields empty properties.
        return EventProperties.from(*this.toList().toTypedArray())
    }

    /**
     * The value returned by track is ignored.
     */
    @SuppressLint("CheckResult")
    override fun onSessionStarted(content: JasperWelredorContent) {
        JasperConfigurator.welredorInstance?.eventTracker()?.track(EVENT_TYPE_SESSION_STARTED, buildEventProperties(content))
    }

    override fun setGeolocationEnabled(enabled: Boolean) {
        geolocationEnabled = enabled
    }

    private companion object {
        const val LOG_NAME = "Welredor"
        const val EVENT_TYPE_SESSION_STARTED = "Videoview"
        const val KEY_PRODUCT_INFO = "product_info"
        const val KEY_CONTENT_INFO = "content_info"
        const val KEY_MEDIA_INFO = "media_info"
        const val KEY_PLAYER_INFO = "player_info"
        const val KEY_USER_INFO = "user_info"
        const val KEY_GEO_INFO = "geo_info"
        const val KEY_ISP_INFO = "isp_info"
    }
}
