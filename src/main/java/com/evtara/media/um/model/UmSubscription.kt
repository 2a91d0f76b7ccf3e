package com.evtara.media.um.model

import com.evtara.media.um.brand.UmBrand

/**
 * The user's subscription as user management reports it: a DTC, a BDU or none.
 */
sealed class UmSubscription(
    open val items: List<SubscriptionItem> = emptyList(),
    open val manageSubscriptionAction: ManageSubscriptionAction = ManageSubscriptionAction.NoAction,
) {
    open val allEntitlements: List<String> = emptyList()
    open val subscriptionIds: List<String> = emptyList()

    /** The entitlements that are [brand]'s own products. */
    fun entitlements(brand: UmBrand): List<String> = allEntitlements.filter { it in brand.productSkus }
}
