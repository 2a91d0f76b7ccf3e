package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Brand configuration for PlayerContentSwitcher
 *
 * @param live configuration parameters related to live content.
 * @param vod configuration parameters related to vod content.
 */
@Serializable
data class JasperBrandPlayerContentSwitcherConfiguration(
    val live: JasperBrandPlayerLiveContentSwitcherConfiguration? = null,
    val vod: JasperBrandPlayerVodContentSwitcherConfiguration? = null
) {
    companion object {
        /**
         * Both live and vod are null, so neither content type has switcher settings.
         */
        val DEFAULT = JasperBrandPlayerContentSwitcherConfiguration()
    }
}

/**
 * Merges [other] over this configuration, live and VOD each on their own.
 */
fun JasperBrandPlayerContentSwitcherConfiguration?.mergeWith(other: JasperBrandPlayerContentSwitcherConfiguration): JasperBrandPlayerContentSwitcherConfiguration {
    if (this == null) return other
    return JasperBrandPlayerContentSwitcherConfiguration(
        live = other.live?.let { live.mergeWith(it) } ?: live,
        vod = other.vod?.let { vod.mergeWith(it) } ?: vod,
    )
}
