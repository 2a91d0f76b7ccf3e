package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.viewmodel.common.GPLottieImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Shown while a draft is being made: a title, a subtitle, an animation and the expert's image.
 */
@Instrumented
interface GPDraftProcessingViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val subtitle: VMDTextViewModel
    val indicator: GPLottieImageViewModel
    val expertImage: VMDImageViewModel
}
