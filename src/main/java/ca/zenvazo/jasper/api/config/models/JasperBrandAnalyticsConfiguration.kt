package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The analytics the player reports to, each with its own settings, and whether the analytics
 * SDKs' versions are enforced.
 */
@Serializable
data class JasperBrandAnalyticsConfiguration(
    val braze: JasperBrandBrazeAnalyticsConfiguration? = null,
    val comscore: JasperBrandComscoreAnalyticsConfiguration? = null,
    val mParticle: JasperMParticleAnalyticsConfiguration? = null,
    val welredor: JasperBrandWelredorAnalyticsConfiguration? = null,
    val newRelic: JasperBrandNewRelicAnalyticsConfiguration? = null,
    val adobeHeartbeat: JasperBrandAdobeHeartbeatAnalyticsConfiguration? = null,
    val moat: JasperBrandMoatAnalyticsConfiguration? = null,
    val versionEnforcementEnabled: Boolean? = null,
) {
    companion object {
        const val VERSION_ENFORCEMENT_ENABLED_DEFAULT = false
    }
}

fun JasperBrandAnalyticsConfiguration?.getVersionEnforcementEnabledOrDefault(): Boolean =
    this?.versionEnforcementEnabled ?: JasperBrandAnalyticsConfiguration.VERSION_ENFORCEMENT_ENABLED_DEFAULT

/**
 * Merges [other] over this configuration, one analytics at a time.
 */
fun JasperBrandAnalyticsConfiguration?.mergeWith(other: JasperBrandAnalyticsConfiguration): JasperBrandAnalyticsConfiguration {
    if (this == null) return other
    return JasperBrandAnalyticsConfiguration(
        braze = other.braze?.let { braze.mergeWith(it) } ?: braze,
        comscore = other.comscore?.let { comscore.mergeWith(it) } ?: comscore,
        mParticle = other.mParticle?.let { mParticle.mergeWith(it) } ?: mParticle,
        welredor = other.welredor?.let { welredor.mergeWith(it) } ?: welredor,
        newRelic = other.newRelic?.let { newRelic.mergeWith(it) } ?: newRelic,
        adobeHeartbeat = other.adobeHeartbeat?.let { adobeHeartbeat.mergeWith(it) } ?: adobeHeartbeat,
        moat = other.moat?.let { moat.mergeWith(it) } ?: moat,
        versionEnforcementEnabled = other.versionEnforcementEnabled ?: versionEnforcementEnabled,
    )
}
