/*
 * Stateless singleton function that calls onVideoAuthenticationRequired on whichever EventListener
 * it receives.
 */
package ca.zenvazo.lib.vidi

internal object ProviderVideoAuthenticationRequired : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onVideoAuthenticationRequired()
    }
}
