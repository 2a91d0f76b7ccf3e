/*
 * Immutable display data for a change-plan header: a logo plus preformatted strings for the plan
 * name, extra text, renewal information, price, billing cycle, SKU and renewal date.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.viewdata

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ChangePlanHeaderViewData(
    val logo: TrikotImageResource,
    val subscriptionName: String,
    val additionalText: String,
    val renewalInformation: String,
    val price: String,
    val billingCycle: String,
    val sku: String,
    val planRenewalDate: String
) {
    companion object {
        /**
         * A placeholder with no image and every string empty; because this is a data class, any
         * header with those same values compares equal to it.
         */
        val INVALID = ChangePlanHeaderViewData(
            logo = TrikotImageResource.none,
            subscriptionName = "",
            additionalText = "",
            renewalInformation = "",
            price = "",
            billingCycle = "",
            sku = "",
            planRenewalDate = ""
        )
    }
}
