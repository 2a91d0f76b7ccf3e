/*
 * Describes one identifiable tutorial page as a set of image and text component view models that a
 * view can render.
 */
package com.evtara.media.sdk.viewmodel.tutorial.base.page

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TutorialPageViewModel : VMDViewModel, VMDIdentifiableContent {

    val image: VMDImageViewModel

    val mainText: VMDTextViewModel

    /**
     * The implementation in this package hides this text when the page data's secondary text is
     * empty.
     */
    val secondaryText: VMDTextViewModel
}
