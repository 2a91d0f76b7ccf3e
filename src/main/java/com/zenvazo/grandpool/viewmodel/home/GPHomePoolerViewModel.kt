package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.viewmodel.common.VMDColorTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The pooler's card: who they are, their rank and how it changed, and their points.
 */
@Instrumented
interface GPHomePoolerViewModel : VMDViewModel {
    val personViewModel: GPPersonViewModel
    val ranking: VMDTextViewModel
    val currentRank: VMDTextViewModel
    val totalRank: VMDTextViewModel
    val changingRank: VMDColorTextViewModel
    val changingRankImage: VMDImageViewModel
    val points: VMDListViewModel<GPPoolerPointsViewModel>
}
