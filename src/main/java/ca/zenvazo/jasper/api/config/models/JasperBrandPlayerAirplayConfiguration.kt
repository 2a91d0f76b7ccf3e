package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * AirPlay and casting buttons, by kind of content.
 */
@Serializable
data class JasperBrandPlayerAirplayConfiguration(
    val isEnabled: Boolean? = null,
    val isChromecastEnabled: Boolean? = null,
    val enabledForVOD: Boolean? = null,
    val enabledForLive: Boolean? = null,
    val disableAirplayBasedOnAdRule: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerAirplayConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerAirplayConfiguration?.mergeWith(other: JasperBrandPlayerAirplayConfiguration): JasperBrandPlayerAirplayConfiguration {
    if (this == null) return other
    return JasperBrandPlayerAirplayConfiguration(
        isEnabled = other.isEnabled ?: isEnabled,
        isChromecastEnabled = other.isChromecastEnabled ?: isChromecastEnabled,
        enabledForVOD = other.enabledForVOD ?: enabledForVOD,
        enabledForLive = other.enabledForLive ?: enabledForLive,
        disableAirplayBasedOnAdRule = other.disableAirplayBasedOnAdRule ?: disableAirplayBasedOnAdRule,
    )
}

fun JasperBrandPlayerAirplayConfiguration?.isEnabledForVOD(): Boolean = this?.enabledForVOD ?: this?.isEnabled ?: false

fun JasperBrandPlayerAirplayConfiguration?.isEnabledForLive(): Boolean = this?.enabledForLive ?: this?.isEnabled ?: false

fun JasperBrandPlayerAirplayConfiguration?.getDisableAirplayBasedOnAdRuleOrDefault(): Boolean = this?.disableAirplayBasedOnAdRule ?: false
