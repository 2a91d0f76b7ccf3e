package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A skippable break (intro, recap) of a content package, in seconds from its start.
 */
@Serializable
data class CapiBreak(
    @SerialName("Type")
    val breakType: String? = null,
    @SerialName("Times")
    val breakTimes: BreakTimes? = null,
) {
    @Serializable
    data class BreakTimes(
        @SerialName("Start")
        val start: Long? = null,
        @SerialName("End")
        val end: Long? = null,
    )
}
