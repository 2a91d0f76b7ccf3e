package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * One playable package (language version) of a content item.
 */
@Serializable
data class CapiContentPackage(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("Desc")
    val description: String? = null,
    @SerialName("Duration")
    val durationInSeconds: Float? = null,
    @SerialName("Constraints")
    val constraints: CapiConstraints? = null,
    @SerialName("Language")
    val language: String = "EN",
    @SerialName("ManifestHost")
    val manifestHost: String? = null,
    @SerialName("EndCreditOffset")
    val upNextOffsetInSeconds: Int? = null,
    @SerialName("Breaks")
    val breaks: List<CapiBreak>? = null,
    @SerialName("ScheduleStartDateTime")
    val scheduleStartDateTime: String? = null,
    @SerialName("ScheduleEndDateTime")
    val scheduleEndDateTime: String? = null,
) {
    /** The fields this item's request asks the content API to include. */
    enum class Fields(override val fieldKey: String) : CapiIncludeFields {
        DESC("Desc"),
        CONSTRAINTS("Constraints"),
        END_CREDIT_OFFSET("EndCreditOffset"),
        BREAKS("Breaks"),
        MANIFEST_HOST("Stacks.ManifestHost.mpd"),
    }
}
