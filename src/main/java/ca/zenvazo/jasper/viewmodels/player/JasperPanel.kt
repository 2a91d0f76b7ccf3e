/*
 * Lists the panels the player can report as open, with NONE as an explicit constant.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
enum class JasperPanel {
    NONE,
    CONTENT_SWITCHER,
    INFO,
    SETTINGS,
    LANGUAGE,
    TV_TEXT_TRACK,
    TV_AUDIO,
    TV_PLAYBACK_SPEED,
    TV_CAPTION_STYLER
}
