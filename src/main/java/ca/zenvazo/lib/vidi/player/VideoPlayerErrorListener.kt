package ca.zenvazo.lib.vidi.player

/**
 * Told of each playback error the player's controller reports.
 */
interface VideoPlayerErrorListener {
    fun onPlayerError(error: VideoPlayerError)
}
