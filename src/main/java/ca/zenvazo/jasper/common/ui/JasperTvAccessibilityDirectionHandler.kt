/*
 * Lets a focused view take over a focus direction for custom accessibility handling, returning
 * true when it did.
 */
package ca.zenvazo.jasper.common.ui

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface JasperTvAccessibilityDirectionHandler {
    fun handleAccessibilityCustomDirection(direction: Int): Boolean
}
