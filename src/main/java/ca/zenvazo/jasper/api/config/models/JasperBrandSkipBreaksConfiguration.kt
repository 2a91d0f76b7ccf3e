package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable
import ca.zenvazo.jasper.api.model.JasperBreak

/**
 * The skip buttons of a content's intro and recap.
 */
@Serializable
data class JasperBrandSkipBreaksConfiguration(
    val skipIntroEnabled: Boolean? = null,
    val skipRecapEnabled: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandSkipBreaksConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandSkipBreaksConfiguration?.mergeWith(other: JasperBrandSkipBreaksConfiguration): JasperBrandSkipBreaksConfiguration {
    if (this == null) return other
    return JasperBrandSkipBreaksConfiguration(
        skipIntroEnabled = other.skipIntroEnabled ?: skipIntroEnabled,
        skipRecapEnabled = other.skipRecapEnabled ?: skipRecapEnabled,
    )
}

/** Unset counts as false. */
val JasperBrandSkipBreaksConfiguration?.isSkipIntroEnabled: Boolean
    get() = this?.skipIntroEnabled ?: false

@JvmName("isSkipIntroEnabledOrDefault")
fun JasperBrandSkipBreaksConfiguration?.isSkipIntroEnabled(): Boolean = isSkipIntroEnabled

/** Unset counts as false. */
val JasperBrandSkipBreaksConfiguration?.isSkipRecapEnabled: Boolean
    get() = this?.skipRecapEnabled ?: false

@JvmName("isSkipRecapEnabledOrDefault")
fun JasperBrandSkipBreaksConfiguration?.isSkipRecapEnabled(): Boolean = isSkipRecapEnabled

/** The kinds of break whose skip button is on. */
fun JasperBrandSkipBreaksConfiguration?.getEnabledSkipBreaks(): List<JasperBreak.Type> = listOfNotNull(
    JasperBreak.Type.INTRO.takeIf { isSkipIntroEnabled },
    JasperBreak.Type.RECAP.takeIf { isSkipRecapEnabled },
)
