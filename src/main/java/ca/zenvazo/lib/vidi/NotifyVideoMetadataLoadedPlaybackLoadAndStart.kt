/*
 * Sends playback-load and then playback-start for one captured content id to a listener, in that
 * order.
 */
package ca.zenvazo.lib.vidi

private class NotifyVideoMetadataLoadedPlaybackLoadAndStart(
    private val contentId: Int
) : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onVideoPlaybackLoad(contentId)
        it.onVideoPlaybackStart(contentId)
    }

}
