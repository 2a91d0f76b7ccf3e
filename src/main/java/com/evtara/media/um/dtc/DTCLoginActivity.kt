/*
 * Runs the password login screen. It binds the title, the password field with a show/hide toggle,
 * the error label, the loading login button, the forgot-password button and the legal footer from
 * a view model created from the intent's serialized data. Navigation requests from the view model
 * open password reset or account consolidation, move to plan selection or plan list, or close the
 * screen with an authentication result. Orientation is locked to portrait when the controller asks
 * for it, and non-fatal errors are ignored here.
 */
package com.evtara.media.um.dtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import com.evtara.media.um.accountconsolidation.AccountConsolidationActivity
import com.evtara.media.um.android.databinding.ActivityLoginDtcBinding
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmAndroidNavigationConfiguration
import com.evtara.media.um.dtc.login.UmDTCLoginNavigationDelegate
import com.evtara.media.um.dtc.login.UmDTCLoginViewModel
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelController
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class DTCLoginActivity : BaseViewModelActivity(), UmDTCLoginNavigationDelegate {
    override val binding by lazy { inflateBinding() }
    /**
     * The controller is created on first use from the intent's serialized extra, and the same
     * instance serves both the view model and the orientation check.
     */
    override val viewModelController by lazy(::createViewModelController)

    companion object {
        // The serialized login navigation data goes in as an extra, and createViewModelController
        // reads it back.
        fun intent(context: Context, serializedUMDTCLoginNavigationData: String): Intent =
            Intent(context, DTCLoginActivity::class.java).apply {
                extraSerializedData(serializedUMDTCLoginNavigationData)
            }
    }

    private fun inflateBinding() = ActivityLoginDtcBinding.inflate(layoutInflater)

    override fun getLayoutOrientation(): Int {
        // Reading forcePortraitMode forces the lazy controller to be created if it does not exist
        // yet; sensor portrait still allows upside-down portrait.
        return if (viewModelController.forcePortraitMode) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            super.getLayoutOrientation()
        }
    }

    /**
     * The token is returned only on success; in every case the screen then closes.
     */
    override fun navigateBack(loginSuccess: Boolean, token: Token.Value?) {
        if (loginSuccess) {
            setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        }
        navigateBack()
    }

    override fun navigateToForgotPassword(serializedData: String) {
        // Plain startActivity is used, so the reset screen's result does not come back here, and
        // this screen stays open underneath.
        startActivity(UmDtcResetPasswordActivity.intent(this, serializedData))
    }

    override fun navigateToAccountConsolidation(serializedData: String) {
        // The consolidation screen is started first; then RESULT_OK is set with no result intent,
        // so the caller gets success but no token.
        startActivity(AccountConsolidationActivity.intent(this, serializedData))
        setResult(Activity.RESULT_OK)
        navigateBack()
    }

    override fun navigateToPlanSelection() {
        navigateTo(UmAndroidNavigationConfiguration.planSelectionClass)
    }

    override fun navigateToPlanList() {
        navigateTo(UmAndroidNavigationConfiguration.planListClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
        supportActionBar?.apply {
            // Both flags are set so that the action bar shows the up arrow.
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        val viewModel = this.viewModel as UmDTCLoginViewModel
        val owner = LifecycleOwnerWrapper(this)
        LabelViewModelBinder.bind(binding.title, viewModel.titleLabel, owner)
        LabelViewModelBinder.bind(binding.subtitle, viewModel.subtitleLabel, owner)
        LabelViewModelBinder.bind(binding.passwordLabel, viewModel.passwordLabel, owner)
        InputTextViewModelBinder.bind(binding.passwordInput, viewModel.passwordInput, owner)
        ButtonViewModelBinder.bind(binding.showPasswordButton, viewModel.showPasswordButton, owner)
        // A null transformation method shows the password as plain text, and the password
        // transformation masks it again.
        viewModel.shouldShowPassword.observe(this) { shown ->
            binding.passwordInput.transformationMethod = if (shown) null else PasswordTransformationMethod.getInstance()
        }
        LabelViewModelBinder.bind(binding.errorLabel, viewModel.errorLabel, owner)
        // The login button goes through the base class's loading-button binding instead of
        // ButtonViewModelBinder.
        bindLoadingButton(binding.loginButton, viewModel.loginButton)
        ButtonViewModelBinder.bind(binding.forgotPasswordButton, viewModel.forgotPasswordButton, owner)
        binding.legalFooter.setViewModel(viewModel.legalFooter, this)
    }

    override fun logNonFatal(throwable: Throwable) {
        // Non-fatal errors are not reported from this screen.
    }

    private fun createViewModelController(): UmDTCLoginViewModelController {
        // A missing extra becomes an empty string.
        return getViewModelController(UmDTCLoginViewModelController::class, extraSerializedData.orEmpty())
    }
}
