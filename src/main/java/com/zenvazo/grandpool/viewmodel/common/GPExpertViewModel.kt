/*
 * Describes a selectable expert tile: an action that selects it, a profile image and a selection
 * marker image.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPExpertViewModel : VMDViewModel {

    val actionBlock: () -> Unit
    val profileImage: VMDImageViewModel
    val isSelectedImage: VMDImageViewModel
}
