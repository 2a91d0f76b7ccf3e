/*
 * Declares the card's contract: a title text, a table whose rows are a list of performer item view
 * models, and a sponsor that may be absent.
 */
package com.zenvazo.grandpool.viewmodel.rostertrade

import com.zenvazo.grandpool.viewmodel.common.GPTableListViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPCategorySponsorViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPRosterTradeCardViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val table: GPTableListViewModel<VMDListViewModel<GPRosterTradePerformerItemViewModel>>
    /**
     * Nullable: the implementation leaves it null when the view data has no category sponsor data.
     */
    val sponsor: GPCategorySponsorViewModel?
}
