/*
 * Holds non-overlapping skip breaks and the overall span they cover, and for a playback position
 * it returns the type of break to offer. It remembers one active break between calls and clears
 * that break's displayed flag once the position leaves it.
 */
package ca.zenvazo.lib.vidi.player.metadata

import java.io.Serializable

class BreakHandler(
    val start: Int,
    val end: Int,
    val breaks: List<BreakInfo>
) : Serializable {

    private var activeBreak: BreakInfo? = null

    companion object {
        @JvmStatic
        fun getValidHandler(breaks: List<BreakInfo>): BreakHandler? {
            // An empty list or any overlap yields null; for breaks 10..40 and 300..330 the handler
            // spans 10 until 330.
            return if (breaks.any() && breaks.overlaps().not()) {
                val start = breaks.minByOrNull { it.start }!!.start
                val end = breaks.maxByOrNull { it.end }!!.end
                BreakHandler(start, end, breaks)
            } else {
                null
            }
        }
    }

    fun getCurrentBreakType(
        currentPosition: Int,
        isInfoOrLoeDisplayed: Boolean,
        isControlsVisible: Boolean
    ): Int? {
        // Release the active break once the position has left it
        activeBreak?.takeUnless { it.start <= currentPosition && it.end > currentPosition }?.apply {
            displayed = false
            activeBreak = null
        }

        // Ranges are half-open, and a position in a gap, such as 100 above, returns null. A break
        // already displayed is returned again only while info, LOE or controls are visible.
        return takeIf { start <= currentPosition && end > currentPosition }
            ?.breaks
            ?.firstOrNull {
                it.start <= currentPosition &&
                    it.end > currentPosition &&
                    (!it.displayed || (isInfoOrLoeDisplayed || isControlsVisible))
            }?.let {
                activeBreak?.displayed = false
                activeBreak = it
                return activeBreak?.type
            }
    }
}
