package com.evtara.media.sdk.viewmodel.statistics.filter

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class EmptyStatisticsFilterBottomSheetViewModelImpl : MutableViewModel(),
    StatisticsFilterBottomSheetViewModel {
    override val filter: StatisticsFilterViewModelImpl = StatisticsFilterViewModelImpl(
        filtersCollection = PropertyFactory.never(),
        cancellableManager = CancellableManager()
    )
    override val loading: MutableViewModel = MutableViewModel()
    override val close: MutableButtonViewModel = MutableButtonViewModel()
    override val resetFilter: MutableButtonViewModel = MutableButtonViewModel()
    override val title: MutableLabelViewModel = MutableLabelViewModel()
    override val apply: MutableButtonViewModel = MutableButtonViewModel()
    override var hidden: Publisher<Boolean> = just(true)
    /**
     * Nothing to revert here, since no filter options are ever edited through this instance.
     */
    override fun onDismiss() {
    }
}
