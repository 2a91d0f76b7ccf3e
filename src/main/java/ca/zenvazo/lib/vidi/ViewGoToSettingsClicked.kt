/*
 * Stateless singleton function that calls onGoToSettingsClicked on whichever EventListener it
 * receives.
 */
package ca.zenvazo.lib.vidi

internal object ViewGoToSettingsClicked : (VidiPlayer.EventListener) -> Unit {

    override fun invoke(it: VidiPlayer.EventListener) {
        it.onGoToSettingsClicked()
    }
}
