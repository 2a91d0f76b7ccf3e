package ca.zenvazo.jasper.viewmodels.cast

/**
 * Maps the three booleans (`isLive`, `adSessionActive`, `playerState`) to a
 * single boolean, returning `true` when at least one of them is `true`.
 * Used to drive the skip-backward button's `hidden` flow.
 */
internal object AnyOfThreeFlagsMapper : (Triple<Boolean, Boolean, Boolean>) -> Boolean {
    override fun invoke(triple: Triple<Boolean, Boolean, Boolean>): Boolean {
        // Destructuring is positional, so the combine order isLive, adSessionActive, playerState
        // must match this Triple.
        val (isLive, adSessionActive, playerState) = triple
        return isLive || adSessionActive || playerState
    }
}
