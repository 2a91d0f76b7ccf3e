/*
 * Formats amounts as currency with java.text.NumberFormat, using a caller-supplied language tag,
 * or else the JVM default locale or en-US respectively.
 */
package com.evtara.media.sdk.helper.formatter

import java.text.NumberFormat
import java.util.Locale

class NumberFormatter {
    fun formatCurrency(value: Double, localeIdentifier: String? = null): String =
        (localeIdentifier?.let { NumberFormat.getCurrencyInstance(Locale.forLanguageTag(it)) }
            ?: NumberFormat.getCurrencyInstance())
            .format(value)

    fun formatUSDCurrency(value: Double, localeIdentifier: String? = null, excludeFractions: Boolean = true): String {
        val numberFormat = NumberFormat.getCurrencyInstance(
            localeIdentifier?.let { Locale.forLanguageTag(it) }
                ?: Locale.forLanguageTag("en-US")
        ).apply {
            if (excludeFractions) {
                // Fractions are rounded with DecimalFormat's default half-even mode, so under
                // en-US 12.5 prints as $12 and 13.5 as $14.
                maximumFractionDigits = 0
            }
        }

        return numberFormat.format(value)
    }
}
