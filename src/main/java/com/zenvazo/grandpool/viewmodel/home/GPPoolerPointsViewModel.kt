package com.zenvazo.grandpool.viewmodel.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One of a pooler's point totals: its value, unit and title.
 */
@Instrumented
interface GPPoolerPointsViewModel : VMDViewModel, VMDIdentifiableContent {
    val value: VMDTextViewModel
    val unit: VMDTextViewModel
    val title: VMDTextViewModel
}
