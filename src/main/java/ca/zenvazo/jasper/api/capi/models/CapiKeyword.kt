/*
 * Holds one keyword decoded from capitalized JSON keys; every field defaults to null, so missing
 * keys decode.
 */
package ca.zenvazo.jasper.api.capi.models

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class CapiKeyword(
    @SerialName("Id")
    val id: String? = null,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("Count")
    val count: Int? = null,
)
