/*
 * Declares an empty-state screen as four child view models: an image, two texts and a button.
 * GPEmptyViewModelImpl fills them from an EmptyViewData.
 */
package com.zenvazo.grandpool.viewmodel.empty

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPEmptyViewModel : VMDViewModel {
    val icon: VMDImageViewModel
    val title: VMDTextViewModel
    val description: VMDTextViewModel
    /**
     * Typed with VMDTextContent, so the button's content is text, here its label.
     */
    val button: VMDButtonViewModel<VMDTextContent>
}
