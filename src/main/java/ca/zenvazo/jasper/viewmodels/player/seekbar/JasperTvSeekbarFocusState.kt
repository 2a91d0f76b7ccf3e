package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * The possible focus states of the android tv seek bar
 */
@JasperInternalAPI
public enum class JasperTvSeekbarFocusState {
    PLAY_PAUSE_BUTTON,
    /**
     * Play/pause is focused while the stream is live without DVR.
     */
    PLAY_PAUSE_BUTTON_LIVE_NO_DVR,
    SEEKBAR,
    /**
     * No part of the seek bar holds focus.
     */
    NOT_FOCUSED
}
