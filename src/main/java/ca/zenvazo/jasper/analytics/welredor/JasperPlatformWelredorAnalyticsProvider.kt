/*
 * Platform analytics provider for Welredor configuration, which adds a session start with content
 * and a geolocation switch.
 */
package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider

@JasperInternalAPI
interface JasperPlatformWelredorAnalyticsProvider: JasperAnalyticsProvider<JasperPlatformWelredorAnalyticsConfiguration> {
    fun onSessionStarted(content: JasperWelredorContent)
    fun setGeolocationEnabled(enabled: Boolean)
}
