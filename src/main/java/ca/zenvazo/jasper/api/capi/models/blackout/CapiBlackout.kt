package ca.zenvazo.jasper.api.capi.models.blackout

import kotlinx.serialization.Serializable

/**
 * Whether a content may play now, the image shown while it may not, and its blackout periods.
 */
@Serializable(with = CapiBlackoutSerializer::class)
data class CapiBlackout(
    val allowed: Boolean,
    val imageUrl: String?,
    val timeRanges: List<CapiBlackoutTimeRange>,
    val pastBlackouts: List<CapiBlackoutTimeRange>,
)
