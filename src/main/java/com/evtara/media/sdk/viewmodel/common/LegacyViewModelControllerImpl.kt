/*
 * Concrete legacy controller that exposes a plain mutable view model, with all behavior coming
 * from the legacy base.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LegacyViewModelControllerImpl(
        analyticsUseCase: AnalyticsUseCase
) : LegacyViewModelController(
        analyticsUseCase = analyticsUseCase
) {

    /**
     * Kept private as the mutable type and exposed read-only through viewModel.
     */
    private val mutableViewModel = MutableViewModel()
    override val viewModel: ViewModel get() = mutableViewModel

}
