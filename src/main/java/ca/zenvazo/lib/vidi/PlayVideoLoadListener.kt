/*
 * Tells a listener that playback is loading for the content id of the captured request.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.config.PlayRequest

internal class PlayVideoLoadListener(
    private val playRequest: PlayRequest
) : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onVideoPlaybackLoad(playRequest.contentId)
    }
}
