/*
 * Attaches a string identifier to any view model so it can be passed where identifiable content is
 * expected.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class IdentifiableViewModelWrapper<T : VMDViewModel>(
    override val identifier: String,
    val viewModel: T
) : VMDIdentifiableContent
