package com.zenvazo.grandpool.viewmodel.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A person's thumbnail (initials), name and id, loading until the person's data arrives.
 */
@Instrumented
interface GPPersonViewModel : VMDLoadingViewModel {
    val thumbnail: VMDTextViewModel
    val name: VMDTextViewModel
    val id: VMDTextViewModel
}
