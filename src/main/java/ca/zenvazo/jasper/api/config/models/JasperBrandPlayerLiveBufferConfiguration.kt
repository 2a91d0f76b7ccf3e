package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The live buffer (DVR window) of live streams.
 */
@Serializable
data class JasperBrandPlayerLiveBufferConfiguration(
    val enabled: Boolean? = null,
    val liveEdgeThresholdInMilliseconds: Int? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerLiveBufferConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerLiveBufferConfiguration?.mergeWith(other: JasperBrandPlayerLiveBufferConfiguration): JasperBrandPlayerLiveBufferConfiguration {
    if (this == null) return other
    return JasperBrandPlayerLiveBufferConfiguration(
        enabled = other.enabled ?: enabled,
        liveEdgeThresholdInMilliseconds = other.liveEdgeThresholdInMilliseconds ?: liveEdgeThresholdInMilliseconds,
    )
}

/** Unset counts as false. */
val JasperBrandPlayerLiveBufferConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

@JvmName("isEnabledOrDefault")
fun JasperBrandPlayerLiveBufferConfiguration?.isEnabled(): Boolean = isEnabled

/** How far from the live edge still counts as live: 10 s where unset. */
fun JasperBrandPlayerLiveBufferConfiguration?.getLiveEdgeThresholdInMillisecondsOrDefault(): Int =
    this?.liveEdgeThresholdInMilliseconds ?: 10_000

@JvmName("getLiveEdgeThresholdInMillisecondsOrDefaultFor")
fun getLiveEdgeThresholdInMillisecondsOrDefault(configuration: JasperBrandPlayerLiveBufferConfiguration?): Int =
    configuration.getLiveEdgeThresholdInMillisecondsOrDefault()
