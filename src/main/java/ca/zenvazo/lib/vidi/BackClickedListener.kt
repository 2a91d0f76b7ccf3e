/*
 * Stateless function object passing a back-click event to one listener.
 */
package ca.zenvazo.lib.vidi

private object BackClickedListener : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onBackClicked()
    }

}
