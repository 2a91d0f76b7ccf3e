package com.evtara.media.um.dtc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.evtara.media.um.android.databinding.ActivityCreateAccountBinding
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.dtc.subscribe.UmCreateAccountNavigationDelegate
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModel
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModelController
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The sign up's email step. A free email goes on to the password screen, the sign-in button to the
 * DTC sign-in; both are launched for a result, so a sign-in or sign up that succeeds there ends
 * this screen with the same result.
 */
@Instrumented
open class CreateAccountActivity : BaseViewModelActivity(), UmCreateAccountNavigationDelegate {
    override val binding by lazy { ActivityCreateAccountBinding.inflate(layoutInflater) }
    override val viewModelController by lazy {
        // A missing extra is passed as an empty string: the factory then takes the default options.
        getViewModelController(UmCreateAccountViewModelController::class, extraSerializedData.orEmpty())
    }

    companion object {
        fun intent(context: Context, serializedData: String): Intent =
            Intent(context, CreateAccountActivity::class.java).extraSerializedData(serializedData)
    }

    override fun navigateToCreatePassword(createNavigationInfo: String) {
        activityResultLauncher.launch(CreatePasswordActivity.intent(this, createNavigationInfo))
    }

    override fun navigateToDtcLogin(serializedData: String) {
        activityResultLauncher.launch(DTCLoginActivity.intent(this, serializedData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
        val viewModel = this.viewModel as UmCreateAccountViewModel
        val owner = LifecycleOwnerWrapper(this)
        LabelViewModelBinder.bind(binding.title, viewModel.titleLabel, owner)
        viewModel.subtitleLabel.htmlText.observe(this) { binding.subtitle.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        ButtonViewModelBinder.bind(binding.zenvazoAccountButton, viewModel.zenvazoAccountButton, owner)
        LabelViewModelBinder.bind(binding.emailAddressLabel, viewModel.emailAddressLabel, owner)
        InputTextViewModelBinder.bind(binding.emailAddressInput, viewModel.emailAddressInput, owner)
        bindImage(binding.emailAddressIcon, viewModel.emailAddressInput.icon)
        LabelViewModelBinder.bind(binding.errorLabel, viewModel.errorLabel, owner)
        bindLoadingButton(binding.continueButton, viewModel.continueButton)
        ButtonViewModelBinder.bind(binding.signInButton, viewModel.signInButton, owner)
        binding.legalFooter.setViewModel(viewModel.legalFooter, this)
    }
}
