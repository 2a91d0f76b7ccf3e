package ca.zenvazo.jasper.analytics.braze

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider

/**
 * Braze Analytics provider contract that will handle event dispatching.
 */
@JasperInternalAPI
interface JasperPlatformBrazeAnalyticsProvider : JasperAnalyticsProvider<JasperPlatformBrazeAnalyticsConfiguration> {

    /**
     * Allow modules to forward analytics events to the Braze analytics provider.
     *
     * @param eventName name for event to be specified.
     * @param properties event properties to be logged.
     */
    fun onLogCustomEvent(eventName: String, properties: Map<String, String>)

    /**
     * Allow modules to forward analytics attributes to the Braze analytics provider.
     *
     * @param attributes attributes properties to be added for existing user.
     */
    fun onLogAttributesToUser(attributes: Map<String, String>)

}
