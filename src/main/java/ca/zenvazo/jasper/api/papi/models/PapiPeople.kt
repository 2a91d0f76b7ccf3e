/*
 * Serializable model holding one optional name, which is null when not provided.
 */
package ca.zenvazo.jasper.api.papi.models

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class PapiPeople(
    val name: String? = null,
)
