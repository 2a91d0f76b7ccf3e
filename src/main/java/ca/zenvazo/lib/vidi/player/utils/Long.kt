package ca.zenvazo.lib.vidi.player.utils

import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

/**
 * A byte count for people, in SI units: 1500 gives "1.5 kB" ("1.5 kb" with [displayAsBits]), counts
 * under 1000 stay whole ("999 B"). Without [asString] the plain count is given.
 */
fun Long.toHumanReadableByte(asString: Boolean, displayAsBits: Boolean = false): String {
    if (!asString) return toString()
    val symbol = if (displayAsBits) "b" else "B"
    if (this < 1000) return "$this $symbol"
    val exp = (ln(toDouble()) / ln(1000.0)).toInt().coerceAtMost(6)
    return String.format(Locale.US, "%.1f %s%s", this / 1000.0.pow(exp), "kMGTPE"[exp - 1], symbol)
}
