package ca.zenvazo.jasper.api.capi.models.blackout

import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * A period during which a content is blacked out.
 */
@Serializable
data class CapiBlackoutTimeRange(
    @Serializable(with = JasperInstantSerializer::class)
    @SerialName("StartTime")
    val startTime: Instant? = null,
    @Serializable(with = JasperInstantSerializer::class)
    @SerialName("EndTime")
    val endTime: Instant? = null,
)

/** The past blackouts of a content, as the same periods. */
typealias CapiBlackoutTimeRanges = CapiBlackoutTimeRange
