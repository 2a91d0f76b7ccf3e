/*
 * Contract that the password reset view binds to: labels and an email input, plus two loading
 * buttons whose text and taps change once the first reset email succeeds.
 */
package com.evtara.media.um.dtc.reset

import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmDTCResetPasswordViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val emailAddressInput: InputTextViewModel
    val messageLabel: LabelViewModel
    val errorLabel: LabelViewModel
    val primaryButton: UmLoadingButtonViewModel
    val secondaryButton: UmLoadingButtonViewModel
}
