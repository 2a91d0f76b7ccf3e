/*
 * Formats a string of exactly ten ASCII digits as (AAA) BBB-CCCC, so 5145551234 becomes (514)
 * 555-1234; input with spaces, dashes, a country code or any other length comes back unchanged.
 */
package com.evtara.media.sdk.helper.formatter

import kotlin.text.Regex

public object PhoneNumberFormatter {
    public fun formatPhoneNumber(phoneNumber: String): String {
        val phoneNumberRegex = Regex("^[0-9]{10}$")

        return if (phoneNumberRegex.matches(phoneNumber)) {
            val cleanedNumber = phoneNumber
            val areaCode = cleanedNumber.substring(0, 3)
            val centralOfficeCode = cleanedNumber.substring(3, 6)
            val lineNumber = cleanedNumber.substring(6, 10)
            "($areaCode) $centralOfficeCode-$lineNumber"
        } else {
            phoneNumber // Return the original input if it's not a valid phone number
        }
    }
}
