package ca.zenvazo.jasper.api.rte.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * RTE API image model.
 */
@Serializable
@Instrumented
class RteImage(
    val type: String?,
    val url: String?,
    val width: Int?,
    val height: Int?
)
