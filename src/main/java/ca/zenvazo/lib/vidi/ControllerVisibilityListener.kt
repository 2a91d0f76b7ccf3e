/*
 * Reports the controller visibility flag captured at construction to a given event listener.
 */
package ca.zenvazo.lib.vidi

private class ControllerVisibilityListener(
    private val isVisible: Boolean
) : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onControllerVisibilityChange(isVisible)
    }
}
