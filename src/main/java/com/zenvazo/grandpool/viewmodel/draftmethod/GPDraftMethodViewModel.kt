package com.zenvazo.grandpool.viewmodel.draftmethod

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The screen where the pooler picks how to draft their team: one option a way (manual, expert,
 * automatic), each button opening the draft.
 */
@Instrumented
interface GPDraftMethodViewModel : VMDLifecycleViewModel {
    val options: VMDListViewModel<GPDraftOptionViewModel>
}
