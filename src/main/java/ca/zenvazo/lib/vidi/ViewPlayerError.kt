/*
 * Holds one VidiError and passes it unchanged to the given listener's onPlayerError.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.video.VidiError

internal class ViewPlayerError(
    private val error: VidiError
) : (VidiPlayer.EventListener) -> Unit {

    override fun invoke(it: VidiPlayer.EventListener) {
        it.onPlayerError(error)
    }
}
