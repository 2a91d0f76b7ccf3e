/*
 * Enumerates request levels, each carrying the string sent as the level query parameter.
 */
package ca.zenvazo.jasper.api.papi.repositories

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class PapiLevel(val level: String) {
    BASIC("BASIC"),
    ENRICHED("ENRICHED"),
    COMPLETE("COMPLETE"),
}
