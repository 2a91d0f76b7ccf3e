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
