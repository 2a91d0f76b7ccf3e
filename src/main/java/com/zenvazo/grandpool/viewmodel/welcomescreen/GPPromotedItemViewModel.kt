/*
 * Describes one promoted item in the welcome screen's prize list: an image and a text description,
 * both exposed as declarative component view models.
 */
package com.zenvazo.grandpool.viewmodel.welcomescreen

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPPromotedItemViewModel : VMDViewModel, VMDIdentifiableContent {
    val image: VMDImageViewModel
    val description: VMDTextViewModel
}
