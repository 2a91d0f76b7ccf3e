/*
 * Lists the two forms a seek bar tooltip can take: thumbnail image or text.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public enum class JasperSeekBarTooltipType {
    IMAGE,
    TEXT
}
