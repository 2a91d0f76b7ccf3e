/*
 * Formats a fraction as rounded percent text, treating null as zero: 0.256f gives "26%".
 */
package com.zenvazo.grandpool.extensions

import kotlin.math.roundToInt

fun Float?.toPercent(): String =
    ((this ?: 0f) * 100).roundToInt().toString() + "%"
