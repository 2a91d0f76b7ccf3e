/*
 * Parses strings into dates, turning parse failures into a logged null instead of an exception.
 */
package ca.talveno.mobile.android.domain.common

import android.util.Log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.toDate(dateFormat: String): Date? {
    return try {
        // Locale.ENGLISH keeps month and day names independent of the device language.
        SimpleDateFormat(dateFormat, Locale.ENGLISH).parse(this)
    } catch (e: ParseException) {
        Log.e("toDate", "Failed to parse date", e)
        null
    }
}
