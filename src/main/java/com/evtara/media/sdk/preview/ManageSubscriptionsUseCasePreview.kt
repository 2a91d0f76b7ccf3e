/*
 * Supplies one fixed subscription screen state with a linked BDU subscription and a monthly IAP
 * plan.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.iap.ManageSubscriptionsUseCase
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageBDUViewData
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageIAPPlansViewData
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageSubscriptionsViewData
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

internal class ManageSubscriptionsUseCasePreview : ManageSubscriptionsUseCase {
    /**
     * The getter builds a new view data object on every access. It is passed through
     * getDataStateValue() and then toFlow(). The first ManageIAPPlansViewData argument is
     * positional true. price and billingCycle stay separate strings for the view to show.
     */
    override val viewData: Flow<DataState<ManageSubscriptionsViewData, Throwable>>
        get() = ManageSubscriptionsViewData(
            manageBDUViewData = ManageBDUViewData(
                hasLinkedSubscription = true,
            ),
            manageIAPPlansViewData = ManageIAPPlansViewData(
                true,
                logo = ZenvaZoImageResources.TSN_PLUS_LOGO,
                subscriptionPurchaseStatus = "Directly through Acme",
                subscriptionName = "Month pass",
                price = "$5.99",
                billingCycle = "/month + TAX",
                productName = "Acme+",
            ),
        ).getDataStateValue().toFlow()
}
