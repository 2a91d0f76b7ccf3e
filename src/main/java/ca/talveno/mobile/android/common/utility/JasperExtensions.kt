package ca.talveno.mobile.android.common.utility

import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

/**
 * Counts paused, buffering and loading states as active, so a paused player is still in use.
 */
fun JasperPlayerState.isActive(): Boolean {
    return when (this) {
        JasperPlayerState.PLAYING,
        JasperPlayerState.PLAYING_AD,
        JasperPlayerState.LOADING_PLAYBACK_REQUEST,
        JasperPlayerState.BUFFERING,
        JasperPlayerState.PAUSED,
        JasperPlayerState.PAUSED_AD -> {
            true
        }
        else -> {
            false
        }
    }
}

/**
 * Only actual playback of content or an ad counts; paused and buffering do not.
 */
fun JasperPlayerState.isPlaying(): Boolean {
    return when (this) {
        JasperPlayerState.PLAYING,
        JasperPlayerState.PLAYING_AD -> {
            true
        }
        else -> {
            false
        }
    }
}

/**
 * Applies the [playbackRequest] to the JasperMobilePlayerView view. Uses [adCategories] to override the ad zone.
 *
 * @param playbackRequest the [JasperPlaybackRequest] to apply
 * @param adCategories ad categories for ad zone override
 */
fun JasperMobilePlayerView.setPlaybackRequest(
    playbackRequest: JasperPlaybackRequest,
    adCategories: String? = null
) {
    // The override is set before the request is applied; a null leaves any existing override
    // untouched.
    if (adCategories != null) {
        setAdZoneOverride(
            JasperAdZoneConfiguration(
                true,
                adCategories
            )
        )
    }
    setPlaybackRequest(playbackRequest)
}
