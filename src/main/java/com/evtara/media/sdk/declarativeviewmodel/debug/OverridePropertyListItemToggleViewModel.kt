/*
 * Toggle with no content that serves as the value part of a property row, used by the row builder
 * for BOOLEAN properties.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class OverridePropertyListItemToggleViewModel(
    coroutineScope: CoroutineScope
) : VMDToggleViewModelImpl<VMDNoContent>(coroutineScope, VMDNoContent()), OverridePropertyListItemValueViewModel
