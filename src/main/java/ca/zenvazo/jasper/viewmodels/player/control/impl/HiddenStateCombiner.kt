/*
 * Computes the language button's hidden flag from (scrubbing, multiple languages, floating).
 * Scrubbing or floating always hides it, and a single language hides it only when forceHidden is
 * false.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

internal class HiddenStateCombiner(
    private val forceHidden: Boolean
) : (Triple<Boolean, Boolean, Boolean>) -> Boolean {
    override fun invoke(triple: Triple<Boolean, Boolean, Boolean>) = isHidden(triple)

    private fun isHidden(triple: Triple<Boolean, Boolean, Boolean>): Boolean {
        val (isUserScrubbing, hasMultipleLanguages, isFloating) = triple
        return isUserScrubbing || isFloating || (!hasMultipleLanguages && !forceHidden)
    }
}
