/*
 * Stateless singleton function that calls onBackClicked on whichever EventListener it receives.
 */
package ca.zenvazo.lib.vidi

internal object ViewBackClicked : (VidiPlayer.EventListener) -> Unit {

    override fun invoke(it: VidiPlayer.EventListener) {
        it.onBackClicked()
    }
}
