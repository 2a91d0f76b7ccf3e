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

/** The episodes and seasons lists that the memory cache keeps are the same "Items" response. */
typealias CapiEpisodesResponse = CapiListResponse<CapiEpisode>
typealias CapiSeasonListResponse = CapiListResponse<CapiSeason>
