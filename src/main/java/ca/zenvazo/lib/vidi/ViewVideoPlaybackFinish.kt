/*
 * Holds a content id and forwards it to the given listener's onVideoPlaybackFinish.
 */
package ca.zenvazo.lib.vidi

internal class ViewVideoPlaybackFinish(
    private val contentId: Int
) : (VidiPlayer.EventListener) -> Unit {

    override fun invoke(it: VidiPlayer.EventListener) {
        it.onVideoPlaybackFinish(contentId)
    }
}
