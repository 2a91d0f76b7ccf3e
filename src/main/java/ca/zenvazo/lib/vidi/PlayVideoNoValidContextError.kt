/*
 * Stateless function object reporting NO_VALID_CONTEXT_ERROR to whichever event listener it is
 * invoked with.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.video.VidiError

internal object PlayVideoNoValidContextError : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onPlayerError(
            VidiError.NO_VALID_CONTEXT_ERROR
        )
    }

}
