package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Retries of the player's HTTP calls: linear backoff intervals, retry count, and the calls each applies to.
 */
@Serializable
data class JasperBrandPlayerHttpBackoffPolicyConfiguration(
    val initialIntervalInMilliseconds: Int? = null,
    val maximumIntervalInMilliseconds: Int? = null,
    val retryIntervalInMilliseconds: Int? = null,
    val maximumNumberOfRetries: Int? = null,
    val enabledForInitialPlayback: Boolean? = null,
    val enabledForLiveSchedule: Boolean? = null,
    val enabledForDLAR: Boolean? = null,
    val enabledForBookmark: Boolean? = null,
    val enabledForUpNext: Boolean? = null,
    val enabledForWatchNext: Boolean? = null,
    val enabledForContentSwitcher: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerHttpBackoffPolicyConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerHttpBackoffPolicyConfiguration?.mergeWith(other: JasperBrandPlayerHttpBackoffPolicyConfiguration): JasperBrandPlayerHttpBackoffPolicyConfiguration {
    if (this == null) return other
    return JasperBrandPlayerHttpBackoffPolicyConfiguration(
        initialIntervalInMilliseconds = other.initialIntervalInMilliseconds ?: initialIntervalInMilliseconds,
        maximumIntervalInMilliseconds = other.maximumIntervalInMilliseconds ?: maximumIntervalInMilliseconds,
        retryIntervalInMilliseconds = other.retryIntervalInMilliseconds ?: retryIntervalInMilliseconds,
        maximumNumberOfRetries = other.maximumNumberOfRetries ?: maximumNumberOfRetries,
        enabledForInitialPlayback = other.enabledForInitialPlayback ?: enabledForInitialPlayback,
        enabledForLiveSchedule = other.enabledForLiveSchedule ?: enabledForLiveSchedule,
        enabledForDLAR = other.enabledForDLAR ?: enabledForDLAR,
        enabledForBookmark = other.enabledForBookmark ?: enabledForBookmark,
        enabledForUpNext = other.enabledForUpNext ?: enabledForUpNext,
        enabledForWatchNext = other.enabledForWatchNext ?: enabledForWatchNext,
        enabledForContentSwitcher = other.enabledForContentSwitcher ?: enabledForContentSwitcher,
    )
}
