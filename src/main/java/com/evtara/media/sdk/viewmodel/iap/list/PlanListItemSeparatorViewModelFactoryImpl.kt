/*
 * Creates separator view models by constructing PlanListItemSeparatorViewModelImpl directly and
 * keeps no state. The Koin @Single annotation registers it as one shared instance.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.dralanor.trikot.kword.streams.DynamicI18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class PlanListItemSeparatorViewModelFactoryImpl : PlanListItemSeparatorViewModelFactory {
    override fun createPlanListItemSeparatorViewModel(
        index: Int,
        i18N: DynamicI18N,
    ): PlanListItemSeparatorViewModel {
        return PlanListItemSeparatorViewModelImpl(index, i18N)
    }
}
