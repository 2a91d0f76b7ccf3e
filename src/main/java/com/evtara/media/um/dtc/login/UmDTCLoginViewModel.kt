/*
 * Describes the password login screen as child view models that a UI binds to: labels, a password
 * field, buttons and a legal footer.
 */
package com.evtara.media.um.dtc.login

import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface UmDTCLoginViewModel : ViewModel {
    val loginButton: UmLoadingButtonViewModel
    val passwordInput: InputTextViewModel
    val showPasswordButton: ButtonViewModel
    val subtitleLabel: LabelViewModel
    val forgotPasswordButton: ButtonViewModel
    val titleLabel: LabelViewModel
    val legalFooter: UmLegalFooterViewModel
    /**
     * Emits whether the password field should reveal its text; being a Publisher, views subscribe
     * to its changes instead of reading a single value.
     */
    val shouldShowPassword: Publisher<Boolean>
    val errorLabel: LabelViewModel
    val passwordLabel: LabelViewModel
}
