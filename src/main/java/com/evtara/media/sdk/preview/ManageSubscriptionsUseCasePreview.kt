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
    override fun getViewData(): Flow<DataState<ManageSubscriptionsViewData, Throwable>> {
        return ManageSubscriptionsViewData(
            bduViewData = ManageBDUViewData(
                hasLinkedSubscription = true,
            ),
            iapPlansViewData = ManageIAPPlansViewData(
                true,
                logo = ZenvaZoImageResources.TSN_PLUS_LOGO,
                description = "Directly through Acme",
                planType = "Month pass",
                formattedSubscriptionPrice = "$5.99",
                tax = "/month + TAX",
                planName = "Acme+",
                hasSubscription = true,
            ),
        ).getDataStateValue().toFlow()
    }
}
