/*
 * Maps each debug-screen tab label to a predicate that decides which DebugAction entries that tab
 * shows.
 */
package com.welredor.android.debug

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class Filter(val text: String) {
    ALL("All"),
    EVENTS("Events"),
    IDENTITY("Identities"),
    TARGETING("Impressions"),
    COHORTS("Cohorts");

    /**
     * Builds a new lambda on every read; ALL accepts everything, and the other tabs match by
     * concrete type, e.g. EVENTS keeps both tracked and published events.
     */
    val instanceFilter: (DebugAction) -> Boolean
        get() {
            return when (this) {
                ALL -> { _ -> true }
                EVENTS -> { action -> action is EventTracked || action is EventPublished }
                IDENTITY -> { action -> action is Identification || action is IdentityPublished }
                TARGETING -> { action -> action is AdRequest }
                COHORTS -> { action -> action is CohortUpdate }
            }
        }
}
