package com.zenvazo.grandpool.viewmodel.draftmethod

import com.zenvazo.grandpool.analytics.GPAnalyticsConstants
import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.usecase.GPDraftMethodUseCase
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * The screen where the pooler picks how to draft their team; each appearance is reported as the
 * draft method screen's view.
 */
@Instrumented
class GPDraftMethodViewModelImpl(
    private val i18n: I18N,
    private val draftMethodUseCase: GPDraftMethodUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    private val rootNavigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope
) : VMDLifecycleViewModelImpl(coroutineScope), GPDraftMethodViewModel {
    override val options: VMDListViewModel<GPDraftOptionViewModel> = VMDComponents.List.empty<GPDraftOptionViewModel>(coroutineScope).apply {
        elements = draftMethodUseCase.getDraftOptions().map { GPDraftOptionViewModelImpl(i18n, it, rootNavigationController, coroutineScope) }
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        trackScreenViewed()
    }

    override fun onAppearSubsequent(coroutineScope: CoroutineScope) {
        super.onAppearSubsequent(coroutineScope)
        trackScreenViewed()
    }

    private fun trackScreenViewed() {
        analyticsTracker.onScreenViewed(
            name = GPAnalyticsConstants.DRAFT_METHOD_SCREEN_NAME,
            title = GPAnalyticsConstants.DRAFT_METHOD_TITLE
        )
    }
}
