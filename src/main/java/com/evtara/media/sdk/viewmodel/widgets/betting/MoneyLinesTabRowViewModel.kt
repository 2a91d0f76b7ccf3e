/*
 * Declares the contract for one row of a money-lines tab: a logo, a title, the open, closed and
 * live values as labels, and an image for the line's movement.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented interface MoneyLinesTabRowViewModel : ViewModel {
    val logo: ImageViewModel
    val title: LabelViewModel
    val openValue: LabelViewModel
    val closedValue: LabelViewModel
    val liveValue: LabelViewModel
    val movementImage: ImageViewModel
}
