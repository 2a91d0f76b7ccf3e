/*
 * Defines the view model for the empty variant of the bet slip page content, as a
 * BetSlipPageContentViewModel. It holds heading, title, subheading and emphasized subheading
 * texts, an image, and a sign-in button with its own accessibility data. It also holds footnotes
 * and a nested BetSlipRemovedWarningViewModel.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.declarativeviewmodel.content.TextTwoImagesContent
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipPageEmptyContentViewModel : BetSlipPageContentViewModel {

    val heading: VMDTextViewModel
    val title: VMDTextViewModel
    val subheading: VMDTextViewModel
    val subheadingEmphasis: VMDTextViewModel
    val image: VMDImageViewModel
    val signInButton: VMDButtonViewModel<TextTwoImagesContent>
    val signInButtonAccessibility: AccessibilityViewData
    val footnotes: VMDTextViewModel
    val betRemovedWarning: BetSlipRemovedWarningViewModel
}
