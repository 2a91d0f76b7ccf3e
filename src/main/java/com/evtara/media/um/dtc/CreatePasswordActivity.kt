/*
 * Hosts the create-password screen. It builds its view-model controller from the serialized data
 * carried in the launching intent, binds the view model's labels, phone input, password rules and
 * legal footer to the layout, and carries out the view model's navigation requests. A successful
 * login returns the token through the activity result before the screen closes. Phone input values
 * are observed together with their previous value, so the cursor can be moved after a jump of
 * several characters.
 */
package com.evtara.media.um.dtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ActivityCreatePasswordBinding
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmAndroidNavigationConfiguration
import com.evtara.media.um.common.viewModelAdapter
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordNavigationDelegate
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModel
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModelController
import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.password.UmPasswordRuleViewModel
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.sdk.extensions.multiLet
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class CreatePasswordActivity : BaseViewModelActivity(), UmCreatePasswordNavigationDelegate {
    /**
     * Both are lazy: the layout is inflated, and the controller built from the intent extras, on
     * first access.
     */
    override val binding by lazy { inflateBinding() }
    override val viewModelController by lazy { createViewModelController() }

    companion object {
        /**
         * The string is stored as an intent extra, and createViewModelController reads it back
         * from there.
         */
        fun intent(context: Context, serializedData: String): Intent =
            Intent(context, CreatePasswordActivity::class.java).apply {
                extraSerializedData(serializedData)
            }
    }

    /**
     * A RESULT_OK with the token is set only on success; otherwise the screen closes without
     * setting a result here.
     */
    override fun navigateBack(loginSuccess: Boolean, token: Token.Value?) {
        if (loginSuccess) {
            setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        }
        navigateBack()
    }

    override fun navigateToConfirmSubscription() {
        navigateTo(UmAndroidNavigationConfiguration.planSelectionClass)
    }

    override fun navigateToEmailConfirmation(serializedData: String) {
        // The safe cast turns any current token that is not a Token.Value into null, so the result
        // then carries a null token.
        val token = UmApp.instance.umServiceLocator.tokenRepository.currentToken
        navigateBack(loginSuccess = true, token = token as? Token.Value)
        // The email confirmation screen is launched through activityResultLauncher after this
        // screen has already asked to close.
        activityResultLauncher.launch(UmDtcEmailConfirmationActivity.intent(this, serializedData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
        binding.createPassword.rules.apply {
            // The rule list is vertical, and each UmPasswordRuleViewModel is inflated from
            // view_create_password_rule.
            layoutManager = LinearLayoutManager(this@CreatePasswordActivity)
            adapter = viewModelAdapter<UmPasswordRuleViewModel>(R.layout.view_create_password_rule, this@CreatePasswordActivity)
        }
        (viewModel as UmCreatePasswordViewModel).phoneInput.userInput.withPreviousValue()
            .observe(this) { (oldPhoneNumber, newPhoneNumber) ->
                multiLet(oldPhoneNumber?.length, binding.phoneInput.editText?.text?.length) { oldSize, cursorPosition ->
                    if (newPhoneNumber.length - oldSize > 2) {
                        // The cursor is placed at the current text length, which is the end of the
                        // field. For example, going from "514" (3) to "514555" (6) is a jump of 3,
                        // which is more than 2, so the cursor moves to 6. Single typed characters
                        // leave the cursor alone.
                        binding.phoneInput.editText?.setSelection(cursorPosition)
                    }
                }
            }
        // The property is cast once here, and the local copy shadows it for the bindings that
        // follow.
        val viewModel = this.viewModel as UmCreatePasswordViewModel
        val owner = LifecycleOwnerWrapper(this)
        LabelViewModelBinder.bind(binding.title, viewModel.titleLabel, owner)
        LabelViewModelBinder.bind(binding.subtitle, viewModel.subtitleLabel, owner)
        LabelViewModelBinder.bind(binding.emailAddressLabel, viewModel.emailAddressLabel, owner)
        LabelViewModelBinder.bind(binding.phoneLabel, viewModel.phoneLabel, owner)
        // The !! throws if the phone input layout has no EditText.
        InputTextViewModelBinder.bind(binding.phoneInput.editText!!, viewModel.phoneInput, owner)
        bindPassword(binding.createPassword, viewModel.password)
        LabelViewModelBinder.bind(binding.instructionLabel, viewModel.instructionLabel, owner)
        binding.legalFooter.setViewModel(viewModel.legalFooter, this)
    }

    private fun inflateBinding() = ActivityCreatePasswordBinding.inflate(layoutInflater)

    private fun createViewModelController(): UmCreatePasswordViewModelController {
        // A missing extra becomes an empty string rather than null.
        return getViewModelController(UmCreatePasswordViewModelController::class, extraSerializedData.orEmpty())
    }
}
