/*
 * Stateless function object that reports a no-view-attached error to the given event listener.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.video.VidiError

private object NotifyVideoMetadataLoaded5 : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onPlayerError(
            VidiError.NO_VIEW_ATTACHED_ERROR
        )
    }

}
