package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

/**
 * seekTo takes milliseconds, while JasperPlayerEventListener reports positions in seconds, so
 * convert between the two when passing a position across.
 */
@JasperInternalAPI
interface JasperPlayerControls {
    /**
     * Reading contentIds or currentContentId, or setting currentContentId, may throw
     * NoPlaylistManager.NotConfiguredException.
     */
    val playlistManager: JasperPlaylistManager

    /**
     * Play a new [playbackRequest].
     */
    fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest)

    /**
     * Initialize a new sequence of contents to play via the [playbackRequests] list,
     * optionally starting from [initialContentId].
     */
    fun setPlaybackRequests(playbackRequests: List<JasperPlaybackRequest>, initialContentId: String? = null)

    /**
     * Skip backward in the current content.
     */
    fun skipBackward()

    /**
     * Skip forward in the current content.
     */
    fun skipForward()

    /**
     * Jump to the live point.
     */
    fun seekToLive()

    /**
     * Seek to the provided position in the current content.
     */
    fun seekTo(timestampInMilliseconds: Int)

    /**
     * Start playback.
     */
    fun play()

    /***
     * Pause playback.
     */
    fun pause()

    /**
     * Toggle the playback state
     */
    fun togglePlayPause()

    /**
     * Set the playback audio level.
     * @param volume Volume, from 0 to 100
     */
    fun setVolume(volume:Int)

    /**
     * Mute or un-mute the sound based on [isMuted]
     * @param isMuted mute state
     */
    fun setMute(isMuted: Boolean)

    /**
     * Toggle the closed caption state
     * @param active showing status
     */
    fun setClosedCaptionsActive(active: Boolean)

    /**
     * onComplete defaults to null, so callers that need no notice can omit it.
     */
    fun destroy(onComplete: (() -> Unit)? = null)
    fun cleanUp()
}
