/*
 * Holds a content id and forwards it to the given listener's onVideoPlaybackLoad.
 */
package ca.zenvazo.lib.vidi

internal class ProviderVideoPlaybackLoad(
    private val contentId: Int
) : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onVideoPlaybackLoad(contentId)
    }
}
