package ca.zenvazo.jasper.api.capi.models.blackout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The content API's answer to a blackout check: the content's blackout constraints and, when
 * asked, its past blackouts.
 */
@Serializable
data class CapiBlackoutResponse(
    @SerialName("Constraints")
    val constraints: Constraints? = null,
    @SerialName("PastBlackouts")
    val pastBlackouts: List<CapiBlackoutTimeRange>? = null,
) {
    @Serializable
    data class Constraints(
        @SerialName("Blackouts")
        val blackouts: Blackouts? = null,
    )

    @Serializable
    data class Blackouts(
        @SerialName("Allowed")
        val allowed: Boolean? = null,
        @SerialName("Image")
        val image: CapiBlackoutImage? = null,
        @SerialName("TimeRanges")
        val timeRanges: List<CapiBlackoutTimeRange>? = null,
    )
}
