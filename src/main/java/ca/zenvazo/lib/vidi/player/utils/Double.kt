package ca.zenvazo.lib.vidi.player.utils

import java.util.Locale

/**
 * The value with the given number of decimals, rounded half up, e.g. (1.25, 1) gives "1.3".
 */
fun getFormattedDouble(value: Double, decimals: Int): String =
    String.format(Locale.US, "%.${decimals}f", value)
