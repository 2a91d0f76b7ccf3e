package com.evtara.media.sdk.viewmodel.iap.manage.viewdata

import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.um.model.ManageSubscriptionAction
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * The user's direct (in-app) subscription as the manage-subscriptions screen shows it, and where
 * its change-plan button leads.
 */
data class ManageIAPPlansViewData(
    val hasDTCSubscriptions: Boolean,
    val logo: VMDImageResource = VMDImageResource.none,
    val subscriptionPurchaseStatus: String = "",
    val price: String = "",
    val billingCycle: String = "",
    val productName: String = "",
    val subscriptionName: String = "",
    val manageSubscriptionAction: ManageSubscriptionAction? = null,
    val changePlanNavigationData: IAPListNavigationData? = null,
    val isLoading: Boolean = false,
    val manageSectionExpandedInitValue: Boolean = false,
) {
    companion object {
        /** No direct subscription. */
        val NONE = ManageIAPPlansViewData(hasDTCSubscriptions = false)

        /**
         * A monthly direct subscription for previews, its manage section starting expanded or
         * collapsed as asked.
         */
        fun previewViewData(manageSectionExpandedInitValue: Boolean = false) = ManageIAPPlansViewData(
            hasDTCSubscriptions = true,
            subscriptionPurchaseStatus = "Renews on January 1",
            price = "$9.99",
            billingCycle = "Monthly",
            productName = "Premium",
            subscriptionName = "Premium Monthly",
            manageSectionExpandedInitValue = manageSectionExpandedInitValue,
        )
    }
}
