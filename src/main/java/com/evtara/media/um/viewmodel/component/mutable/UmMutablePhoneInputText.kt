/*
 * Phone input view model that fixes its input type to phone number and reformats each value given
 * to setUserInput before storing it.
 */
package com.evtara.media.um.viewmodel.component.mutable

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import org.reactivestreams.Publisher

class UmMutablePhoneInputText : MutableInputTextViewModel() {
    override var inputType: Publisher<InputTextType> = just(InputTextType.PHONE_NUMBER)

    /**
     * the format is (123) 456-7890
     */
    private fun formatPhoneNumber(input: String): String {
        // Non-digits are dropped first; only exactly ten digits get formatted, so "555.123.4567"
        // becomes "(555) 123-4567".
        val numbersPattern = Regex("^[0-9]{10}$")
        val filteredInput =
            input.filter { it.isDigit() }.toString()
        return if (filteredInput.matches(numbersPattern)) {
            val firstPart = filteredInput.substring(0, 3)
            val secondPart = filteredInput.substring(3, 6)
            val thirdPart = filteredInput.substring(6, 10)

            "($firstPart) $secondPart-$thirdPart"
        } else {
            // Any other digit count, such as eleven, keeps the raw input, non-digits included.
            input
        }
    }

    /**
     * Formatted text filters back to the same ten digits, so repeated calls give the same string.
     */
    override fun setUserInput(value: String) {
        userInput.value = formatPhoneNumber(value)
    }
}
