package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

/**
 * A skippable break (intro, recap); its times are seconds from the start, as strings.
 */
@Serializable
data class RteBreak(
    val type: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
)
