/*
 * Describes one list header property: a text label plus a GPListHeaderPropertyWidthType value for
 * its width.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPListHeaderPropertyViewModel : VMDViewModel {
    val label: VMDTextViewModel
    val widthType: GPListHeaderPropertyWidthType
}
