package ca.zenvazo.jasper.analytics

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * An analytics service the host application hands to the player, configured from the brand
 * configuration's section for it ([C]); the player waits for the promise before sending events.
 */
@JasperInternalAPI
interface JasperAnalyticsProvider<C> {
    fun configure(configuration: C): Promise<Unit>
}
