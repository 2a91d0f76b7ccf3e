/*
 * Contract for a legal footer made of a divider, a logo, a label-and-button pair on each side, and
 * a method that tells the footer whether the keyboard is open.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmLegalFooterViewModel : ViewModel {
    val divider: ViewModel
    val logoImage: ImageViewModel
    val leftLabel: LabelViewModel
    val leftButton: ButtonViewModel
    val rightLabel: LabelViewModel
    val rightButton: ButtonViewModel
    fun setKeyboardOpen(open: Boolean)
}
