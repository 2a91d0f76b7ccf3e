package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Enumeration of the TV controls, used for instance to force the focus on one of them.
 */
@JasperInternalAPI
public enum class JasperTvControl {
    /**
     * Targets passed to JasperFocusDelegate.forceFocusUpdate.
     */
    SEEKBAR,
    PLAY_PAUSE,
    INFO_PANEL,
    AUDIO_BUTTON,
    TEXT_TRACK_BUTTON,
    PLAYBACK_SPEED_BUTTON,
    SKIP_BREAK_BUTTON,
}
