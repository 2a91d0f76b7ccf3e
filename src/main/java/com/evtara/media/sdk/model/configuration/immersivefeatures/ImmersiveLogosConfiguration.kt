package com.evtara.media.sdk.model.configuration.immersivefeatures

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a payload that omits either key still decodes. Implementing
 * java.io.Serializable as well lets instances go where Java serialization is required.
 */
@Serializable
data class ImmersiveLogosConfiguration(
    /**
     * Specifies the duration in seconds for which the 5G view logo should be displayed.
     */
    val duration5gViewSeconds: Int? = null,
    /**
     * Specifies the duration in seconds for which the 4D Replay logo should be displayed.
     */
    val duration4dReplaySeconds: Int? = null
): java.io.Serializable {
    /**
     * Live defaults are both 5, while the VOD defaults differ from each other (-1 and 0).
     */
    companion object {
        /**
         * The default duration for showing the 5G view logo on Live content, in seconds.
         */
        const val DEFAULT_LIVE_5G_VIEW_LOGO_DURATION = 5
        /**
         * The default duration for showing the 5G view logo on a VOD content, in seconds.
         */
        const val DEFAULT_VOD_5G_VIEW_LOGO_DURATION = -1
        /**
         * The default duration for showing the 4D Replay logo on Live content, in seconds.
         */
        const val DEFAULT_LIVE_4D_REPLAY_LOGO_DURATION = 5
        /**
         * The default duration for showing the 4D Replay logo on a VOD content, in seconds.
         */
        const val DEFAULT_VOD_4D_REPLAY_LOGO_DURATION = 0
    }
}
