package ca.zenvazo.jasper.api.rte.model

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
    val scheduleStartTime: String? = null,
    val scheduleEndTime: String? = null,
    val isDescribedVideo: Boolean? = null,
    val destinationId: Int? = null,
)
