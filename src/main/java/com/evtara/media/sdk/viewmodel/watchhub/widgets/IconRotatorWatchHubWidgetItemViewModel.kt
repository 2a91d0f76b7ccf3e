/*
 * Declares one item of the icon rotator widget: a button whose content pairs a text with an image
 * descriptor, plus accessibility data for the item.
 */
package com.evtara.media.sdk.viewmodel.watchhub.widgets

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface IconRotatorWatchHubWidgetItemViewModel: VMDViewModel {
    val accessibility: AccessibilityViewData
    val item: VMDButtonViewModel<VMDTextImageDescriptorPairContent>
}
