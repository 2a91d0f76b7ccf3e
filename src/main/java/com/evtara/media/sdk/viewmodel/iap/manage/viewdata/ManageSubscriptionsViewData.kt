package com.evtara.media.sdk.viewmodel.iap.manage.viewdata

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * What the manage subscriptions screen shows: the BDU (TV provider) section and the direct (in-app)
 * plans section, loaded together.
 */
@Instrumented
data class ManageSubscriptionsViewData(
    val manageBDUViewData: ManageBDUViewData,
    val manageIAPPlansViewData: ManageIAPPlansViewData,
) {
    companion object {
        /**
         * Both sections in their loading state.
         */
        val LOADING_VIEW_DATA = ManageSubscriptionsViewData(
            manageBDUViewData = ManageBDUViewData.LOADING_VIEW_DATA,
            manageIAPPlansViewData = ManageIAPPlansViewData(hasDTCSubscriptions = true, isLoading = true),
        )
    }
}
