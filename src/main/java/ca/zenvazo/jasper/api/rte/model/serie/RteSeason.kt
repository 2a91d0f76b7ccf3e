/*
 * Holds one season parsed from JSON with the seasonId, seasonName and seasonNumber keys; only the
 * id is required, and name and number fall back to defaults.
 */
package ca.zenvazo.jasper.api.rte.model.serie

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class RteSeason(
    @SerialName("seasonId")
    val id: String,
    @SerialName("seasonName")
    val name: String = "",
    @SerialName("seasonNumber")
    val number: Int = 0
)
