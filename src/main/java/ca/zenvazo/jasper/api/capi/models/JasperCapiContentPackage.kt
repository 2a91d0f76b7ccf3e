/*
 * Holds one content package decoded with kotlinx.serialization, mapping upper-case wire keys onto
 * Kotlin properties, plus an enum of wire field names.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only Id is required; a missing Language decodes to "EN", and any other absent key decodes to
 * null.
 */
@Serializable
data class JasperCapiContentPackage(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String? = null,
    @SerialName("Desc") val description: String? = null,
    @SerialName("Duration") val durationInSeconds: Float? = null,
    @SerialName("Constraints") val constraints: JasperCapiConstraints? = null,
    @SerialName("Language") val language: String = "EN",
    @SerialName("ManifestHost") val manifestHost: String? = null,
    @SerialName("EndCreditOffset") val upNextOffsetInSeconds: Int? = null,
    @SerialName("Breaks") val breaks: List<JasperCapiBreak>? = null,
) {
    enum class Fields(override val value: String) : JasperIncludeFields {
        DESC("Desc"),
        CONSTRAINTS("Constraints"),
        END_CREDIT_OFFSET("EndCreditOffset"),
        BREAKS("Breaks"),
        /**
         * Unlike the other entries, this value is a dotted path, not the plain "ManifestHost" key
         * that manifestHost is read from.
         */
        MANIFEST_HOST("Stacks.ManifestHost.mpd"),
    }
}
