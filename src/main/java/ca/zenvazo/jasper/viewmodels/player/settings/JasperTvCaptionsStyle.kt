/*
 * The three caption styles that Style settings can wrap.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public enum class JasperTvCaptionsStyle {
    BOX,
    SHADOW,
    OUTLINE
}
