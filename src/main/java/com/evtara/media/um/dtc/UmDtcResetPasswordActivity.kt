/*
 * Shows a reset-password screen whose title, email input, message, error label and two loading
 * buttons are each bound once, in onCreate, to the matching part of the view model. The binding
 * and controller are created lazily through properties the base activity overrides, and the
 * activity implements the reset-password navigation delegate.
 */
package com.evtara.media.um.dtc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtara.media.um.android.databinding.ActivityDtcResetPasswordBinding
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordNavigationDelegate
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModel
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModelController
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class UmDtcResetPasswordActivity : BaseViewModelActivity(), UmDTCResetPasswordNavigationDelegate {
    companion object {
        /**
         * extraSerializedData's return value is used directly as the Intent here.
         */
        fun intent(context: Context, serializedData: String): Intent = Intent(context, UmDtcResetPasswordActivity::class.java).extraSerializedData(serializedData)
    }

    override val binding: ActivityDtcResetPasswordBinding
        get() = bindingLazy.value

    override val viewModelController: UmDTCResetPasswordViewModelController
        get() = viewModelControllerLazy.value

    /**
     * Declared after the overriding getters, but lazy defers inflation until binding is first
     * read, so declaration order has no effect.
     */
    private val bindingLazy = lazy { ActivityDtcResetPasswordBinding.inflate(layoutInflater) }
    private val viewModelControllerLazy = lazy {
        getViewModelController(UmDTCResetPasswordViewModelController::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
        // Throws ClassCastException if the controller's view model is not
        // UmDTCResetPasswordViewModel.
        val viewModel = this.viewModel as UmDTCResetPasswordViewModel
        // One wrapper is shared by all bindings below, tying them to this activity's lifecycle.
        val owner = LifecycleOwnerWrapper(this)
        LabelViewModelBinder.bind(binding.title, viewModel.titleLabel, owner)
        InputTextViewModelBinder.bind(binding.emailAddressInput, viewModel.emailAddressInput, owner)
        LabelViewModelBinder.bind(binding.messageLabel, viewModel.messageLabel, owner)
        LabelViewModelBinder.bind(binding.errorLabel, viewModel.errorLabel, owner)
        // Both buttons go through bindLoadingButton rather than a plain button binder.
        bindLoadingButton(binding.primaryButton, viewModel.primaryButton)
        bindLoadingButton(binding.secondaryButton, viewModel.secondaryButton)
    }
}
