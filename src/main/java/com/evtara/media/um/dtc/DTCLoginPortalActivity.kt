/*
 * Runs the entry screen of the login flow. The user types an email address and continues, or picks
 * the BDU provider login; the view model turns this into navigation to DTC login, account creation
 * or BDU login. Each of these screens is launched through activityResultLauncher, and a successful
 * login closes this screen with the token as its result. Launching always carries serialized
 * navigation data, because intent() falls back to a default-encoded
 * UMDTCLoginPortalNavigationData. Back-button visibility and portrait locking come from the view
 * model and the controller.
 */
package com.evtara.media.um.dtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.evtara.media.um.android.databinding.ActivityLoginDtcPortalBinding
import com.evtara.media.um.bdu.BduProvidersActivity
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalNavigationDelegate
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModel
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModelController
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.encodeToString

@Instrumented
open class DTCLoginPortalActivity : BaseViewModelActivity(), UmDTCLoginPortalNavigationDelegate {
    override val binding by lazy { inflateBinding() }
    override val viewModelController by lazy(::createViewModelController)

    companion object {
        // A null or empty argument, such as a plain intent(context) call, stores a default
        // UMDTCLoginPortalNavigationData encoded with the app's JSON parser. Any other string is
        // stored as given, so the controller always receives data.
        fun intent(context: Context, serializedUMDTCLoginPortalNavigationData: String? = null): Intent =
            if (serializedUMDTCLoginPortalNavigationData.isNullOrEmpty()) {
                Intent(context, DTCLoginPortalActivity::class.java).apply {
                    extraSerializedData(
                        UmApp.instance.umServiceLocator.jsonParser.encodeToString(UMDTCLoginPortalNavigationData())
                    )
                }
            } else {
                Intent(context, DTCLoginPortalActivity::class.java).apply {
                    extraSerializedData(serializedUMDTCLoginPortalNavigationData)
                }
            }
    }

    private fun inflateBinding() = ActivityLoginDtcPortalBinding.inflate(layoutInflater)

    override fun getLayoutOrientation(): Int {
        // Reading the controller here creates it if needed; sensor portrait is used only when the
        // controller forces portrait.
        return if (viewModelController.forcePortraitMode) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            super.getLayoutOrientation()
        }
    }

    /**
     * A RESULT_OK with the token is set only when the login succeeded, then the screen closes.
     */
    override fun navigateBack(loginSuccess: Boolean, token: Token.Value?) {
        if (loginSuccess) {
            setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        }
        navigateBack()
    }

    override fun navigateToBduLogin(serializedData: String?) {
        // The serialized data may be null and is handed to BduProvidersActivity as given.
        activityResultLauncher.launch(BduProvidersActivity.intent(this, serializedData))
    }

    override fun navigateToDtcLogin(serializedData: String) {
        activityResultLauncher.launch(DTCLoginActivity.intent(this, serializedData))
    }

    override fun navigateToCreateAccount(serializedData: String) {
        activityResultLauncher.launch(CreatePasswordActivity.intent(this, serializedData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
        supportActionBar?.apply {
            // This reads the viewModel property directly, because the local cast below has not
            // been declared yet.
            val backButtonVisible = (viewModel as UmDTCLoginPortalViewModel).showNavigationBackButton
            // The same flag controls both the up arrow and the home display, so they are shown or
            // hidden together.
            setDisplayHomeAsUpEnabled(backButtonVisible)
            setDisplayShowHomeEnabled(backButtonVisible)
        }
        val viewModel = this.viewModel as UmDTCLoginPortalViewModel
        val owner = LifecycleOwnerWrapper(this)
        LabelViewModelBinder.bind(binding.title, viewModel.titleLabel, owner)
        // The subtitle is parsed as HTML in legacy mode rather than bound as a plain label, so
        // markup in the text is shown as styled text.
        viewModel.subtitleLabel.htmlText.observe(this) { binding.subtitle.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        LabelViewModelBinder.bind(binding.emailAddressLabel, viewModel.emailAddressLabel, owner)
        InputTextViewModelBinder.bind(binding.emailAddressInput, viewModel.emailAddressInput, owner)
        // The icon comes from the email input's view model, so it follows that input's state.
        bindImage(binding.emailAddressIcon, viewModel.emailAddressInput.icon)
        LabelViewModelBinder.bind(binding.errorLabel, viewModel.errorLabel, owner)
        bindLoadingButton(binding.continueButton, viewModel.continueButton)
        LabelViewModelBinder.bind(binding.dividerLabel, viewModel.dividerLabel, owner)
        // One view model drives the button and both of its labels.
        bindMultiLabelButton(binding.bduLoginButton, binding.bduLoginFirstLabel, binding.bduLoginSecondLabel, viewModel.bduLoginMultiLabelButton)
        binding.legalFooter.setViewModel(viewModel.legalFooter, this)
    }

    override fun logNonFatal(throwable: Throwable) {
        // Non-fatal errors are not reported from this screen.
    }

    private fun createViewModelController(): UmDTCLoginPortalViewModelController {
        // A missing extra becomes an empty string, but intent() always sets one.
        return getViewModelController(UmDTCLoginPortalViewModelController::class, extraSerializedData.orEmpty())
    }
}
