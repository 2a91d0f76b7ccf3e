package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The content switcher of live content.
 */
@Serializable
data class JasperBrandPlayerLiveContentSwitcherConfiguration(
    val isEnabled: Boolean? = null,
    val enabledForLiveSchedule: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerLiveContentSwitcherConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerLiveContentSwitcherConfiguration?.mergeWith(other: JasperBrandPlayerLiveContentSwitcherConfiguration): JasperBrandPlayerLiveContentSwitcherConfiguration {
    if (this == null) return other
    return JasperBrandPlayerLiveContentSwitcherConfiguration(
        isEnabled = other.isEnabled ?: isEnabled,
        enabledForLiveSchedule = other.enabledForLiveSchedule ?: enabledForLiveSchedule,
    )
}
