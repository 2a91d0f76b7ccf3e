package com.zenvazo.grandpool.helper.formatter

/**
 * Shows a ten-digit phone number as "(514) 555-1234" and gives back its digits.
 */
object GPPhoneNumberFormatter {
    private val tenDigits = Regex("^[0-9]{10}$")

    /**
     * Only exactly ten digits are reformatted; any other text is returned as is.
     */
    fun formatPhoneNumber(phoneNumber: String): String =
        if (tenDigits.matches(phoneNumber)) {
            "(${phoneNumber.substring(0, 3)}) ${phoneNumber.substring(3, 6)}-${phoneNumber.substring(6, 10)}"
        } else {
            phoneNumber
        }

    /**
     * The digits of a formatted number: "(514) 555-1234" gives "5145551234".
     */
    fun unformatPhoneNumber(phoneNumber: String): String = phoneNumber.filter { it.isDigit() }
}
