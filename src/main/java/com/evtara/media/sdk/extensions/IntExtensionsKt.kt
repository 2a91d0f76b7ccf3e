package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import kotlin.math.floor
import kotlin.math.min

fun Int?.toNullableString(): String? = this?.let { "$it" }

/**
 * Only 0 through 9 get a leading zero. Negative values are printed unchanged.
 */
fun Int.toTwoDigitString(): String = when (this) {
    in 0..9 -> "0$this"
    else -> "$this"
}

/**
 * Input is in seconds, and the hour part is left out when zero. 3725 gives "01:02:05" and 125
 * gives "02:05".
 */
fun Int.toTimeFormat(): String {
    val hour = floor(this / 3600.0).toInt()
    val minutes = (this - hour * 3600) / 60
    val seconds = this % 60
    val hourText = if (hour > 0) "${hour.toTwoDigitString()}:" else ""
    return "$hourText${minutes.toTwoDigitString()}:${seconds.toTwoDigitString()}"
}

/**
 * Encodes up to 8 hexadecimal digits in an Int, the last digit being the least significant
 * @return The Int encoding of the digits, 0 if digits is empty
 * @note values are automatically masked (v & 0x0F) in order to prevent overflow in one field from overwriting others
 */
fun encode4Bits(vararg digits: Int): Int = digits
    .reversed()
    .withIndex()
    .fold(0) { acc, (digitIndex, digitValue) -> acc + ((digitValue.and(0x0F)) shl 4 * digitIndex) }

/**
 * A null receiver yields other.
 */
fun Int?.min(other: Int): Int = this?.let { min(it, other) } ?: other

/**
 * Null, zero and negative values give an empty string.
 */
fun Int?.toLocalizedOrdinalString(brand: Brand): String = if (this == null || this < 1) ""
else when (brand.locale) {
    // For example, 112 gives "112th" while 21 gives "21st".
    LocaleIdentifier.EN_CA -> if (this.rem(100) in listOf(11, 12, 13)) {
        // 11st 12nd 13rd are wrong, use 11th 12th and 13th instead
        "${this}th"
    } else {
        when (this.rem(10)) {
            1 -> "${this}st"
            2 -> "${this}nd"
            3 -> "${this}rd"
            else -> "${this}th"
        }
    }
    // In French, only 1 takes "er" and every other number takes "e".
    LocaleIdentifier.FR_CA -> if (this == 1) {
        "${this}er"
    } else {
        "${this}e"
    }
}
