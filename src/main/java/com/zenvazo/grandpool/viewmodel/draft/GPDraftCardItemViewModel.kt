package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One card of the draft: a category whose performer the pooler picks.
 */
@Instrumented
interface GPDraftCardItemViewModel : VMDViewModel, VMDIdentifiableContent {
    val title: VMDTextViewModel
    val table: GPTableListViewModel<VMDListViewModel<GPDraftPerformerItemViewModel>>
    /**
     * Null when the category has no sponsor.
     */
    val sponsor: GPCategorySponsorViewModel?
}
