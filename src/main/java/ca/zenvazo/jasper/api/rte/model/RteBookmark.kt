/*
 * Serializable bookmark whose start offset defaults to null when the data lacks it.
 */
package ca.zenvazo.jasper.api.rte.model

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Serializable
@Instrumented
class RteBookmark(
    val startOffset: Int? = null
)
