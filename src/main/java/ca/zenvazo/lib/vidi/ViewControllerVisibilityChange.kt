/*
 * Holds a visibility flag and passes it to the given listener's onControllerVisibilityChange.
 */
package ca.zenvazo.lib.vidi

internal class ViewControllerVisibilityChange(
    private val visibility: Boolean
) : (VidiPlayer.EventListener) -> Unit {
    override fun invoke(it: VidiPlayer.EventListener) {
        it.onControllerVisibilityChange(visibility)
    }
}
