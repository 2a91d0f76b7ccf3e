/*
 * Declares how separators between plan list items are created, from their position index and a
 * translation source.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.dralanor.trikot.kword.streams.DynamicI18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlanListItemSeparatorViewModelFactory {
    fun createPlanListItemSeparatorViewModel(
        index: Int,
        i18N: DynamicI18N,
    ): PlanListItemSeparatorViewModel
}
