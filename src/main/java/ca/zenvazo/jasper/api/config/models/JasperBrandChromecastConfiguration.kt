package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Casting to Chromecast receivers: whether it is on, and the receiver the player casts to.
 */
@Serializable
data class JasperBrandChromecastConfiguration(
    val isChromecastEnabled: Boolean? = null,
    val surroundSoundEnabled: Boolean? = null,
    val buttonVisibleDuringAds: Boolean? = null,
    val configPath: String? = null,
    val receiverPlayerVersion: String? = null,
)

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandChromecastConfiguration?.mergeWith(other: JasperBrandChromecastConfiguration): JasperBrandChromecastConfiguration {
    if (this == null) return other
    return JasperBrandChromecastConfiguration(
        isChromecastEnabled = other.isChromecastEnabled ?: isChromecastEnabled,
        surroundSoundEnabled = other.surroundSoundEnabled ?: surroundSoundEnabled,
        buttonVisibleDuringAds = other.buttonVisibleDuringAds ?: buttonVisibleDuringAds,
        configPath = other.configPath ?: configPath,
        receiverPlayerVersion = other.receiverPlayerVersion ?: receiverPlayerVersion,
    )
}

/** Unset counts as enabled. */
fun JasperBrandChromecastConfiguration?.isCastingEnabled(): Boolean = this?.isChromecastEnabled ?: true

fun JasperBrandChromecastConfiguration?.isCastingSurroundSoundEnabled(): Boolean = this?.surroundSoundEnabled ?: false

fun JasperBrandChromecastConfiguration?.isCastingButtonVisibleDuringAds(): Boolean = this?.buttonVisibleDuringAds ?: false
