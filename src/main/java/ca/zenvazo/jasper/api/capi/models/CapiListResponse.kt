package ca.zenvazo.jasper.api.capi.models

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "Items" has no default, so a response without that key fails to decode.
 */
@Instrumented
@Serializable
data class CapiListResponse<out T>(
    @SerialName("Items")
    val items: List<T>,
)
