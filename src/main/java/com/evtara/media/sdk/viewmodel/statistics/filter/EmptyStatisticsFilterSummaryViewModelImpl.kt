/*
 * Summary view model that stays hidden, reports zero active filters, and exposes a default title
 * and an open button with no action assigned.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class EmptyStatisticsFilterSummaryViewModelImpl :
    MutableViewModel(),
    StatisticsFilterSummaryViewModel {

    override var hidden: Publisher<Boolean> = just(true)

    override val title = MutableLabelViewModel()
    /**
     * A single fixed value, so any badge bound to it reads 0.
     */
    override val activeFiltersCount: Publisher<Int> = just(0)

    override val openFilters = MutableButtonViewModel()
}
