package com.zenvazo.grandpool.viewmodel.draftmethod

import com.zenvazo.grandpool.viewmodel.common.GPExpertViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The draft option that copies an expert's team: the experts to pick from, loading until they come.
 */
@Instrumented
interface GPExpertDraftOptionViewModel : GPDraftOptionViewModel {
    val experts: List<GPExpertViewModel>
    val loading: VMDLoadingViewModel
}
