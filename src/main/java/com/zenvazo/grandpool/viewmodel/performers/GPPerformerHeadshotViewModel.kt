/*
 * Contract for a performer headshot: a main image, a secondary image and an injury logo, plus the
 * headshot type the implementation uses to decide whether the logo appears.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@OptIn(ExperimentalStdlibApi::class)
@Instrumented
interface GPPerformerHeadshotViewModel : VMDViewModel {
    val mainImage: VMDImageViewModel
    val secondaryImage: VMDImageViewModel
    val injuryLogo: VMDImageViewModel
    val headshotType: GPPerformerHeadshotType
}
