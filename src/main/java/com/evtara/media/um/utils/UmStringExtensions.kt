/*
 * Input checks that return false on null or empty strings, plus a helper that finds a substring's
 * index range.
 */
package com.evtara.media.um.utils

import kotlin.text.Regex
import kotlin.text.RegexOption

fun String?.isValidEmail(): Boolean {
    val email = this ?: return false
    val regex = Regex(".+@[^.]+\\..+")
    return email.isNotEmpty() && email.matches(regex)
}

fun String?.isValidName(): Boolean {
    return !this.isNullOrEmpty() && """^[A-ZÀÂÆÇÉÈÊËÏÎÔŒÙÛÜŸ\s-']*$""".toRegex(RegexOption.IGNORE_CASE)
        .matches(this)
}

fun String?.isValidPhoneNumber(): Boolean {
    val phone = this ?: return false
    // Ten digits, with optional hyphens after the third and sixth: "514-555-1234" or "5145551234".
    val regex = Regex("^\\d{3}(-)?\\d{3}(-)?\\d{4}$")
    return phone.isNotEmpty() && phone.matches(regex)
}

fun String.rangeOf(value: String, firstOccurrence: Boolean = true): IntRange {
    val start = if (firstOccurrence) this.indexOf(value) else this.lastIndexOf(value)
    val end = start + value.length
    return IntRange(start, end)
}
