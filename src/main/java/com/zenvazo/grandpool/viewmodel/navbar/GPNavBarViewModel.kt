/*
 * Describes the read-only state that a navigation bar view model exposes. It is built from the
 * declarative library's button, text and image view models plus a content value, and each
 * implementer supplies every piece for the view to read.
 */
package com.zenvazo.grandpool.viewmodel.navbar

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPNavBarViewModel : VMDViewModel {
    val backButton: VMDButtonViewModel<VMDImageContent>
    val title: VMDTextViewModel
    val moreSection: VMDImageViewModel
    val logo: VMDImageViewModel
    /**
     * Holds zero or more trailing buttons, kept in list order.
     */
    val rightButtons: List<VMDButtonViewModel<VMDContent>>
    val content: VMDContent
}
