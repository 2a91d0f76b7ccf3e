/*
 * Serializable error body from the reco service, whose message may be null.
 */
package ca.zenvazo.jasper.api.reco.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
internal data class RecoApiError(
    val message: String?
)
