/*
 * Receives requests to navigate to the subscription flow for a given content id.
 */
package ca.zenvazo.jasper.common.cast

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface HandleNavigateToSubscriptionListener {
    fun handleNavigateToSubscription(contentId: String)
}
