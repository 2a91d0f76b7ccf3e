/*
 * Models blackout state as either NotSet, which is inactive with no past ranges, or Active, which
 * has an optional image and a list of past ranges.
 */
package ca.zenvazo.jasper.player.models

sealed class Blackout(
    internal val active: Boolean = false,
    internal open val pastBlackouts: List<BlackoutTimeRange> = emptyList()
) {
    internal open fun imageUrlOrDefault(): String? = null

    data object NotSet : Blackout()
    data class Active(
        val imageUrl: String? = null,
        override val pastBlackouts: List<BlackoutTimeRange> = emptyList()
    ) : Blackout(active = true, pastBlackouts = pastBlackouts) {
        /**
         * A null or blank URL yields null, so callers receive either a non-blank URL or nothing.
         */
        override fun imageUrlOrDefault(): String? = if (!imageUrl.isNullOrBlank()) imageUrl else null
    }
}
