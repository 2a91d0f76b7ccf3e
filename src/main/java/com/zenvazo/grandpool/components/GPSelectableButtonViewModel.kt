/*
 * Base for button view models that also expose a selection state; subclasses decide how isSelected
 * is stored, while content and scope go straight to the declarative button implementation.
 */
package com.zenvazo.grandpool.components

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
abstract class GPSelectableButtonViewModel<C: VMDContent>(
    content: C,
    coroutineScope: CoroutineScope
): VMDButtonViewModelImpl<C>(coroutineScope, content) {
    abstract val isSelected: Boolean
}
