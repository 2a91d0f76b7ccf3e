package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * How the live schedule is labelled: which title and description strategy
 * ([JasperLiveScheduleLabelStrategies]) and whether the stream's metadata is used.
 */
@Serializable
data class JasperBrandPlayerLiveScheduleConfiguration(
    val useMetadata: Boolean? = null,
    val titleLabel: String? = null,
    val descriptionLabel: String? = null,
) {
    /** Unset counts as false. */
    val isUseMetadata: Boolean
        get() = useMetadata ?: false

    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerLiveScheduleConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerLiveScheduleConfiguration?.mergeWith(
    other: JasperBrandPlayerLiveScheduleConfiguration
): JasperBrandPlayerLiveScheduleConfiguration {
    if (this == null) return other
    return JasperBrandPlayerLiveScheduleConfiguration(
        useMetadata = other.useMetadata ?: useMetadata,
        titleLabel = other.titleLabel ?: titleLabel,
        descriptionLabel = other.descriptionLabel ?: descriptionLabel,
    )
}
