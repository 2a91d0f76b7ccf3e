/*
 * Serializable pair of TV caption size and style; kotlinx decoding fills an omitted field with its
 * default, MEDIUM size or SHADOW style.
 */
package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSize
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStyle

import kotlinx.serialization.Serializable

/**
 * Size and style settings for TV captions.
 */
@Serializable
data class JasperTvCaptionsStyleConfiguration(
    val size: JasperTvCaptionsSize = JasperTvCaptionsSize.MEDIUM,
    val style: JasperTvCaptionsStyle = JasperTvCaptionsStyle.SHADOW,
) {
    companion object {
        /**
         * Shared instance holding both defaults.
         */
        val Default = JasperTvCaptionsStyleConfiguration()
    }
}
