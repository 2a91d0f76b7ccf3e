/*
 * Internal stateless function object passing VidiError.NO_VIEW_ATTACHED_ERROR to the listener it
 * is invoked with.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.video.VidiError

internal object NotifyVideoMetadataLoadedNoViewAttachedError : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onPlayerError(
            VidiError.NO_VIEW_ATTACHED_ERROR
        )
    }

}
