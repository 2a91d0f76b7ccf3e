/*
 * Contract the password-creation screen binds to: label, masked input, rule rows, visibility flag
 * with its toggle button, error label and loading create button.
 */
package com.evtara.media.um.viewmodel.password

import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface UmPasswordViewModel : ViewModel {

    val passwordLabel: LabelViewModel
    val passwordInput: InputTextViewModel
    val rules: ListViewModel<UmPasswordRuleViewModel>
    /**
     * Exposed as a Publisher, so consumers here can observe visibility but not set it.
     */
    val shouldShowPassword: Publisher<Boolean>
    val showPasswordButton: ButtonViewModel
    val errorLabel: LabelViewModel
    val createButton: UmLoadingButtonViewModel
}
