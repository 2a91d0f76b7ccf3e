package com.zenvazo.grandpool.viewmodel.draft

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The sponsor of a category, shown on its card: the sponsor's logo and its text.
 */
@Instrumented
interface GPCategorySponsorViewModel : VMDViewModel {
    val logo: VMDImageViewModel
    val text: VMDTextViewModel
}
