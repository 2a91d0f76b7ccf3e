/*
 * Holds a content id and forwards it to the given listener's onVideoPlaybackStart.
 */
package ca.zenvazo.lib.vidi

internal class ProviderVideoPlaybackStart(
    private val contentId: Int
) : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onVideoPlaybackStart(contentId)
    }
}
