/*
 * Builds a localized billing-cycle suffix for an in-app purchase price from a subscription period
 * and display flags. The suffix has a separator, an optional unit count with a period word, and an
 * optional tax note.
 */
package com.evtara.media.sdk.helper.formatter

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.appendIfNotEmpty
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.prependIfNotEmpty
import com.evtara.media.um.model.InAppPurchasePeriodUnit
import com.evtara.media.um.model.InAppPurchaseProductSubscriptionPeriod
import com.dralanor.trikot.kword.I18N

public object IapPlanPriceFormatter {

    public fun formatBillingCycle(
        i18N: I18N,
        subscriptionPeriod: InAppPurchaseProductSubscriptionPeriod?,
        includeTax: Boolean,
        useAbbreviation: Boolean,
        taxInUppercase: Boolean,
        accessibility: Boolean = false
    ): String {
        // A null period gives an empty cycle, and the separator and tax note are then handed to
        // prependIfNotEmpty and appendIfNotEmpty with that empty text.
        val billingCycle = subscriptionPeriod?.let {
            val timeUnit = when (subscriptionPeriod.unit) {
                InAppPurchasePeriodUnit.DAY -> i18N.get(if (useAbbreviation) KWordTranslation.IAP_PLAN_BILLING_CYCLE_DAY_ABBREVIATED else KWordTranslation.IAP_PLAN_BILLING_CYCLE_DAY)
                InAppPurchasePeriodUnit.WEEK -> i18N.get(if (useAbbreviation) KWordTranslation.IAP_PLAN_BILLING_CYCLE_WEEK_ABBREVIATED else KWordTranslation.IAP_PLAN_BILLING_CYCLE_WEEK)
                InAppPurchasePeriodUnit.MONTH -> i18N.get(if (useAbbreviation) KWordTranslation.IAP_PLAN_BILLING_CYCLE_MONTH_ABBREVIATED else KWordTranslation.IAP_PLAN_BILLING_CYCLE_MONTH)
                InAppPurchasePeriodUnit.YEAR -> i18N.get(if (useAbbreviation) KWordTranslation.IAP_PLAN_BILLING_CYCLE_YEAR_ABBREVIATED else KWordTranslation.IAP_PLAN_BILLING_CYCLE_YEAR)
            }
            // Counts of 1 or less are dropped, so one month reads as the bare unit text while 3
            // months becomes "3" glued to the unit text with no space.
            val number = subscriptionPeriod.numberOfUnits.takeIf { it > 1 }

            number?.let { "$it$timeUnit" }.orDefault(timeUnit)
        } ?: ""

        // Accessibility mode replaces the slash with the translated per word padded by spaces.
        val per = if (accessibility) " ${i18N.get(KWordTranslation.IAP_PLAN_BILLING_CYCLE_PER)} " else "/"

        val withTax = if (includeTax) " ${i18N.get(KWordTranslation.IAP_PLAN_BILLING_CYCLE_PLUS_TAX)}" else ""
        val validateTaxCase = if (taxInUppercase) withTax.uppercase() else withTax

        return billingCycle.prependIfNotEmpty(per).appendIfNotEmpty(validateTaxCase)
    }
}
