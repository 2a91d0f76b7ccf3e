package com.evtara.media.sdk.usecase.viewdata

import com.dralanor.trikot.datasources.DataState

/**
 * One tab of the subscription plans screen: its translated title and promotion text, and the
 * loading state of the plans it lists.
 */
data class TabViewData(
    val tabTitle: String,
    val promotionalText: String?,
    val plans: DataState<List<IapPlanViewData>, Throwable>
)
