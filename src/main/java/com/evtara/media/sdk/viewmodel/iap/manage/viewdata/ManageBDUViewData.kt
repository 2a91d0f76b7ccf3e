/*
 * Holds the linked-subscription and loading flags for the BDU section, with two preset instances
 * that both report a linked subscription, one of them also loading.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.viewdata

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ManageBDUViewData(
    val hasLinkedSubscription: Boolean,
    val isLoading: Boolean = false
) {
    companion object {
        val PREVIEW_VIEW_DATA = ManageBDUViewData(
            hasLinkedSubscription = true
        )
        val LOADING_VIEW_DATA = ManageBDUViewData(
            hasLinkedSubscription = true,
            isLoading = true
        )
    }
}
