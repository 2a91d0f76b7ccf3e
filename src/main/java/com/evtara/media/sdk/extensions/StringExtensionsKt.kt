/*
 * String helpers for text capitalisation, placeholder replacement, URL sizing, duration parsing,
 * input validation, substring ranges, HTML stripping and hex color parsing. The three color
 * converters share normalizeHexColor and uppercase their input first, so lowercase hex is
 * accepted. asDuration picks a time pattern from the colon count and hands it to the helper
 * overload. Most functions are extensions that return a new String and leave the receiver
 * unchanged.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.helper.string.asDuration
import com.evtara.media.sdk.helper.string.stripAccents
import com.evtara.media.sdk.model.configuration.DynamicSizeHelper
import com.dralanor.trikot.viewmodels.properties.Color
import kotlin.time.Duration

/**
 * Splitting drops the delimiters, so the words are joined with nothing between them: "foo bar"
 * split on " " gives "FooBar", or "fooBar" when ignoreFirstWord is true.
 */
public inline fun String.capitalize(delimiters: Array<String>, ignoreFirstWord: Boolean): String {
    val input = this
    var result = ""
    input.split(*delimiters).forEachIndexed { index, word ->
        if (index == 0 && ignoreFirstWord) {
            result += word
        } else {
            result += word.capitalize()
        }
    }

    return result
}

/**
 * Passes the same value for width and height, asking for a square image.
 */
public inline fun String.getUrl(size: Int): String = getUrl(intendedWidth = size, intendedHeight = size)

/**
 * Pairs are applied one after another in the map's iteration order, so a later replacement also
 * rewrites the output of an earlier one.
 */
public inline fun String.replace(values: Map<String, String>, ignoreCase: Boolean = false): String {
    val input = this
    val valuesToReplace = values.toList().toTypedArray()
    return input.replace(*valuesToReplace, ignoreCase = ignoreCase)
}

public inline fun String.getUrl(intendedWidth: Int, intendedHeight: Int): String =
    DynamicSizeHelper.getUrl(this, intendedWidth, intendedHeight)

/**
 * Each pair runs on the result of the previous one: ("a","b") then ("b","c") turns "a" into "c".
 */
public inline fun String.replace(vararg pairs: Pair<String, String>, ignoreCase: Boolean = false): String {
    var input = this
    pairs.forEach { pair ->
        input = input.replace(pair.first, pair.second, ignoreCase)
    }

    return input
}

public inline fun String.capitalize(): String = replaceFirstChar { char -> char.uppercase() }

// Each part between the delimiters capitalized, the delimiters kept: "scores:nhl game" split on ":"
// gives "Scores:Nhl game".
public fun String.capitalize(delimiter: String, ignoreCase: Boolean): String =
    split(delimiter, ignoreCase = ignoreCase).joinToString(delimiter) { part -> part.capitalize() }

// Returns the value as "#RRGGBB" when it is a 6-digit uppercase hex color (with or without '#'), else null.
private fun normalizeHexColor(value: String): String? {
    val allowedChars = ('0'..'9') + ('A'..'F')
    // A bare six-character value gets a leading '#', so "1A2B3C" and "#1A2B3C" both reach the
    // checks below.
    val normalized = if (value.length == 6) "#$value" else value
    return when {
        normalized.length != 7 -> null
        normalized[0] != '#' -> null
        normalized.substring(1..6).all { it in allowedChars } -> normalized
        else -> null
    }
}

public fun String.appendIfNotEmpty(value: String): String = if (isEmpty()) this else "$this$value"

/** The text between square brackets, e.g. "[E-42]" for an error code. */
public fun String.wrapInSquareBrackets(): String = "[$this]"

/**
 * The pattern follows the number of colon-separated parts: "1:30" has 2 parts and is read as
 * "mm:ss". Four or more parts fall back to "HH:mm:ss".
 */
public fun String.asDuration(): Duration? {
    val format = when (split(":").size) {
        3 -> "HH:mm:ss"
        2 -> "mm:ss"
        1 -> "ss"
        else -> "HH:mm:ss"
    }
    return asDuration(format)
}

/**
 * isNullOrEmpty has already ruled out null before the non-null assertion.
 */
public fun String?.defaultIfEmpty(value: String = ""): String = if (isNullOrEmpty()) value else this!!

/**
 * toInt truncates toward zero, so 0.456f becomes 45.6 and then "45%".
 */
public fun Float.formatRatioAsPercentage(): String = "${(this * 100).toInt()}%"

public val String.isAbsoluteUrl: Boolean get() = startsWith("http://") || startsWith("https://")

public fun String?.isPhoneNumberValid(): Boolean {
    if (this.isNullOrEmpty()) return false
    // Accepts exactly ten ASCII digits, with no spaces, dashes or leading '+'.
    return Regex("^[0-9]{10}$").matches(this)
}

/**
 * A string that cannot be parsed and a zero duration such as "00:00" both give false.
 */
public fun String.isValidDurationToDisplay(): Boolean = asDuration()?.inWholeSeconds?.let { seconds -> seconds > 0 }
    ?: false

public fun String?.isValidEmail(): Boolean {
    if (this.isNullOrEmpty()) return false
    return Regex(".+@[^.]+\\..+").matches(this)
}

public fun String?.orDefault(value: String = ""): String = this ?: value

/**
 * An empty receiver gives "", while prependIfNotNullOrEmpty gives null for the same input.
 */
public fun String.prependIfNotEmpty(value: String): String = if (isEmpty()) "" else "$value$this"

public fun String?.prependIfNotNullOrEmpty(value: String): String? = this?.let { nonNullValue ->
    if (nonNullValue.isEmpty()) null else "$value$nonNullValue"
}

public fun String.rangeOf(value: String, firstOccurrence: Boolean = true): IntRange {
    // firstOccurrence selects indexOf or lastIndexOf, and the end is the start plus the length of
    // the value.
    val startIndex = if (firstOccurrence) {
        this.indexOf(value)
    } else {
        this.lastIndexOf(value)
    }
    val endIndex = startIndex + value.length
    return IntRange(startIndex, endIndex)
}

public fun String.rangesOf(value: String): List<IntRange> = buildList {
    var index = this@rangesOf.indexOf(value)
    while (index != -1) {
        val endIndex = index + value.length
        add(element = IntRange(start = index, endInclusive = endIndex))
        // The next search starts one past the previous match start, so matches can overlap: "aaa"
        // with "aa" gives ranges starting at 0 and 1.
        index = this@rangesOf.indexOf(value, startIndex = index + 1)
    }
}

/**
 * \s covers tabs and line breaks as well as spaces.
 */
public fun String.removeWhitespaces(): String = replace(Regex("""\s+"""), "")

/**
 * A null replacement leaves the string unchanged, and matching is case-sensitive.
 */
public fun String.safeReplace(oldValue: String, newValue: String?): String = newValue?.let { nonNullNewValue ->
    replace(oldValue, nonNullNewValue, ignoreCase = false)
} ?: this

/**
 * Trims and lowercases before accents are stripped, so "  Élan " becomes "elan".
 */
public fun String.sanitizeForSearch(): String = this.trim().toString().lowercase()
    .stripAccents()

public fun String.stripHtml(): String {
    // Closing tags become a space so the text of adjacent elements stays apart, and every other
    // tag is removed: "<p>a</p><p>b</p>" gives "a b " and then "a b".
    val cleanedFromClosingBrackets = replace("</[^>]*>".toRegex(), " ").replace("<[^>]*>".toRegex(), "")
    return cleanedFromClosingBrackets.trimEnd(' ')
}

/**
 * Text that is only whitespace gives null, the same as null input.
 */
public fun String?.takeTrimmedIfNotEmpty(): String? = this?.trim()?.let { trimmed -> if (trimmed.isNotEmpty()) trimmed else null }

public fun String?.toColor(defaultColor: Color = Color.none): Color {
    // Null input or text that does not normalise returns the default color straight away.
    val value = this?.uppercase()?.let(::normalizeHexColor) ?: return defaultColor

    return Color(
        value.substring(1..2).toInt(radix = 16),
        value.substring(3..4).toInt(radix = 16),
        value.substring(5..6).toInt(radix = 16),
    )
}

/** The colour as toIntColor packs it, or null where the text is no colour. */
public fun String?.toNullableIntColor(): Int? = this?.uppercase()?.let(::normalizeHexColor)?.let { toIntColor() }

/**
 * Null input or text that is not a six-digit hex color returns defaultColor, which is black unless
 * given.
 */
public fun String?.toIntColor(defaultColor: Int = android.graphics.Color.BLACK): Int {
    val value = this?.uppercase()?.let(::normalizeHexColor) ?: return defaultColor

    val red = value.substring(1..2).toInt(radix = 16)
    val green = value.substring(3..4).toInt(radix = 16)
    val blue = value.substring(5..6).toInt(radix = 16)

    // Packs the channels as ARGB with alpha fixed at 255: "#1A2B3C" becomes 0xFF1A2B3C.
    return (255 shl 24) or (red shl 16) or (green shl 8) or blue
}
