package ca.zenvazo.jasper.api.capi.models.blackout

import kotlinx.serialization.Serializable

/**
 * A blackout check answered by the Flexmon security service for a content-API content.
 */
@Serializable
data class CapiWithFlexmonSecurityBlackoutResponse(
    val allowed: Boolean? = null,
    val image: CapiBlackoutImage? = null,
    val timeRanges: List<CapiBlackoutTimeRange>? = null,
    val pastBlackouts: List<CapiBlackoutTimeRange>? = null,
)
