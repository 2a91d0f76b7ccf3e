package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Closed captions: whether they show, can be styled, and which text tracks are used.
 */
@Serializable
data class JasperBrandPlayerClosedCaptionsConfiguration(
    val enabled: Boolean? = null,
    val stylable: Boolean? = null,
    val useWebVTTForVOD: Boolean? = null,
    val useSegmentedTextTracks: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerClosedCaptionsConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerClosedCaptionsConfiguration?.mergeWith(other: JasperBrandPlayerClosedCaptionsConfiguration): JasperBrandPlayerClosedCaptionsConfiguration {
    if (this == null) return other
    return JasperBrandPlayerClosedCaptionsConfiguration(
        enabled = other.enabled ?: enabled,
        stylable = other.stylable ?: stylable,
        useWebVTTForVOD = other.useWebVTTForVOD ?: useWebVTTForVOD,
        useSegmentedTextTracks = other.useSegmentedTextTracks ?: useSegmentedTextTracks,
    )
}

/** Unset counts as true. */
val JasperBrandPlayerClosedCaptionsConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: true

@JvmName("isEnabledOrDefault")
fun JasperBrandPlayerClosedCaptionsConfiguration?.isEnabled(): Boolean = isEnabled

/** Unset counts as false. */
val JasperBrandPlayerClosedCaptionsConfiguration?.isStylable: Boolean
    get() = this?.stylable ?: false

@JvmName("isStylableOrDefault")
fun JasperBrandPlayerClosedCaptionsConfiguration?.isStylable(): Boolean = isStylable

/** Unset counts as false. */
fun JasperBrandPlayerClosedCaptionsConfiguration?.getUseWebVTTForVODOrDefault(): Boolean =
    this?.useWebVTTForVOD ?: false

/** Unset counts as false. */
val JasperBrandPlayerClosedCaptionsConfiguration?.useSegmentedTextTracksOrDefault: Boolean
    get() = this?.useSegmentedTextTracks ?: false
