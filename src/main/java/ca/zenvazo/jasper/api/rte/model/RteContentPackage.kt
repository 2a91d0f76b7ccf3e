package ca.zenvazo.jasper.api.rte.model

import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * One playable package (language version) of a content.
 */
@Serializable
data class RteContentPackage(
    val id: String,
    val durationInSeconds: String? = null,
    val language: String? = null,
    val upNextOffsetInSeconds: String? = null,
    val breaks: List<RteBreak>? = null,
    @Serializable(with = JasperInstantSerializer::class)
    val scheduleStartTime: Instant? = null,
    @Serializable(with = JasperInstantSerializer::class)
    val scheduleEndTime: Instant? = null,
    val isDescribedVideo: Boolean? = null,
    val destinationId: Int? = null,
)
