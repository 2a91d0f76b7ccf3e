@file:JvmName("BreakHandlerKt")

package ca.zenvazo.lib.vidi.player.metadata

/**
 * Returns true if any break starts or ends inside the range of another break.
 */
internal fun List<BreakInfo>.overlaps(): Boolean {
    // Ranges are half-open, as BreakHandler plays them, so breaks 0..10 and 10..20 do not overlap.
    var inRange = false
    for (currentRange in this) {
        if (!inRange) {
            // remove drops only one equal element, so an exact duplicate break still counts as an
            // overlap.
            val ranges = toMutableList().apply { remove(currentRange) }
            inRange = ranges.firstOrNull {
                val range = it.start until it.end
                return@firstOrNull currentRange.start in range || currentRange.end - 1 in range
            } != null
        }
    }
    return inRange
}
