/*
 * Stateless singleton function that calls onReadyToPlay on whichever EventListener it receives.
 */
package ca.zenvazo.lib.vidi

internal object ProviderReadyToPlay : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onReadyToPlay()
    }
}
