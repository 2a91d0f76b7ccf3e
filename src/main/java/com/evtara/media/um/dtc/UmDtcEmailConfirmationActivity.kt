/*
 * Hosts an email verification flow whose content area switches between a code-entry view and a
 * success view as the view model's content stream emits. onCreate binds the legal footer, then
 * observes that stream; each emission builds a fresh view through createCodeView or
 * createSuccessView, removes the one recorded in contentView, and places the new one between the
 * toolbar and the legal footer. The code-entry view builds one input field per input view model
 * and links neighbouring fields through focus and delete-key handling. The view model drives
 * navigation through the delegate methods, which either set an OK result with the token before
 * going back, or open plan selection.
 */
package com.evtara.media.um.dtc

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ActivityEmailVerificationBinding
import com.evtara.media.um.android.databinding.ViewEmailVerificationCodeBinding
import com.evtara.media.um.android.databinding.ViewEmailVerificationSuccessBinding
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmAndroidNavigationConfiguration
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationContentViewModel.UmEmailVerificationSuccessViewModel
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationNavigationDelegate
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModel
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelController
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.utils.setVariables
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class UmDtcEmailConfirmationActivity : BaseViewModelActivity(), UmEmailVerificationNavigationDelegate {
    companion object {
        /**
         * Builds the launch Intent with the serialized payload attached by extraSerializedData;
         * apply hands back the Intent itself.
         */
        fun intent(context: Context, serializedData: String) = Intent(context, UmDtcEmailConfirmationActivity::class.java).apply {
            extraSerializedData(serializedData)
        }
    }

    /**
     * Lazy, so the controller is looked up on first access rather than while the activity is being
     * constructed.
     */
    private val viewModelControllerLazy = lazy {
        getViewModelController(UmEmailVerificationViewModelController::class)
    }
    /**
     * Lazy because layoutInflater needs the activity's context, which is not ready at
     * field-initialisation time.
     */
    private val bindingLazy = lazy { ActivityEmailVerificationBinding.inflate(layoutInflater) }

    /**
     * The content view now in the container, kept so the next emission can remove it; null until
     * the first emission.
     */
    private var contentView: View? = null

    override val binding: ActivityEmailVerificationBinding
        get() = this.bindingLazy.value

    override val viewModelController: UmEmailVerificationViewModelController
        get() = this.viewModelControllerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
        // Both casts throw ClassCastException if the controller supplies a view model of any other
        // type.
        binding.legalFooter.setViewModel((viewModel as UmEmailVerificationViewModel).legalFooter, this)
        (viewModel as UmEmailVerificationViewModel).content.observe(this) { contentViewModel ->
            val newContentView = when (contentViewModel) {
                is UmEmailVerificationCodeViewModel -> this.createCodeView(contentViewModel)
                is UmEmailVerificationSuccessViewModel -> this.createSuccessView(contentViewModel)
            }

            // Removing the previous view first keeps at most one content view in the container
            // across emissions.
            this.contentView?.let { this.binding.container.removeView(it) }
            this.binding.container.addView(
                newContentView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                ).apply {
                    // MATCH_CONSTRAINT sizes the view from these four constraints, filling the
                    // width and the space between toolbar and legal footer.
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = R.id.toolbar
                    bottomToTop = R.id.legal_footer
                }
            )

            // Recorded only after addView, so the next emission removes exactly the view that was
            // added here.
            this.contentView = newContentView
        }
    }

    private fun createCodeView(codeViewModel: UmEmailVerificationCodeViewModel): View {
        val view = ViewEmailVerificationCodeBinding.inflate(layoutInflater).apply {
            this.setVariables(codeViewModel, this@UmDtcEmailConfirmationActivity)
            // ORs the underline flag into the resend label's existing paint flags, keeping any
            // flags already set.
            this.resendButton.text.paintFlags = this.resendButton.text.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            val owner = LifecycleOwnerWrapper(this@UmDtcEmailConfirmationActivity)
            LabelViewModelBinder.bind(title, codeViewModel.titleLabel, owner)
            LabelViewModelBinder.bind(subtitle, codeViewModel.subtitleLabel, owner)
            LabelViewModelBinder.bind(verifyEmailLabel, codeViewModel.verifyEmailLabel, owner)
            errorImage.bindViewModel(codeViewModel.errorImage, owner)
            bindImage(errorImage, codeViewModel.errorImage)
            LabelViewModelBinder.bind(errorFields, codeViewModel.errorLabel, owner)
            bindLoadingButton(verifyButton, codeViewModel.verifyButton)
            bindLoadingButton(resendButton, codeViewModel.resendButton)
        }

        // Bind code input texts
        val inputFields: MutableList<EditText> = mutableListOf()
        // One field is inflated per input view model, so the number of boxes follows the view
        // model's list rather than the layout.
        codeViewModel.inputTexts.forEachIndexed { index, inputTextViewModel ->
            val inputField = (
                this.layoutInflater.inflate(
                    R.layout.view_email_verification_code_letter,
                    view.inputTexts,
                    false,
                ) as EditText
            ).apply {
                // On gaining focus the cursor jumps to the end of the field's text, so typing or
                // deleting acts after any existing character.
                this.setOnFocusChangeListener { v, hasFocus ->
                    when {
                        hasFocus -> this.setSelection(this.text.length)
                    }
                }
                // The watcher receives the shared inputFields list, which is still being filled by
                // this loop; it holds every field once the loop finishes.
                this.addTextChangedListener(CodeEditTextWatcher(inputFields, this, view.verifyButton))
                // Delete pressed in an empty field moves focus to the previous field and consumes
                // the event; index > 0 keeps the first field from reading index -1, and
                // inputFields[index - 1] already exists because earlier fields were added first.
                this.setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL &&
                        this.text.isNullOrEmpty() && index > 0
                    ) {
                        inputFields[index - 1].requestFocus()
                        true
                    } else {
                        false
                    }
                }
            }

            InputTextViewModelBinder.bind(
                inputField,
                inputTextViewModel,
                LifecycleOwnerWrapper(this@UmDtcEmailConfirmationActivity)
            )
            view.inputTexts.addView(
                inputField,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    // Zero width with weight 1 splits the row equally; the margin goes only before
                    // fields after the first, so 6 fields get 5 gaps of 16dp, 80dp in total.
                    weight = 1f
                    if (index > 0) {
                        marginStart = 16.dpToPx
                    }
                },
            )

            inputFields.add(inputField)
        }

        // Every emission, true or false, resets all field backgrounds and then posts a focus
        // request to the error label.
        codeViewModel.hasInputError.observe(this) { hasErrors ->
            inputFields.forEach { field ->
                field.background = resDrawable(
                    if (hasErrors) R.drawable.um_verification_code_background_error
                    else R.drawable.um_verification_code_background
                )
            }

            // Move the focus to the errors once the pending layout pass is done
            view.errorFields.post {
                view.errorFields.requestFocus()
            }
        }

        return view.root
    }

    private fun createSuccessView(successViewModel: UmEmailVerificationSuccessViewModel): View {
        // The code fields are being replaced, so the soft keyboard is hidden for whichever view
        // still holds focus; a failed cast to InputMethodManager skips this quietly.
        currentFocus?.let { focusedView ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
        return ViewEmailVerificationSuccessBinding.inflate(layoutInflater).apply {
            this.setVariables(successViewModel, this@UmDtcEmailConfirmationActivity)
            val owner = LifecycleOwnerWrapper(this@UmDtcEmailConfirmationActivity)
            bindImage(image, successViewModel.image)
            LabelViewModelBinder.bind(title, successViewModel.title, owner)
            LabelViewModelBinder.bind(subtitle, successViewModel.subtitle, owner)
            ButtonViewModelBinder.bind(button, successViewModel.button, owner)
        }.root
    }

    /**
     * A result is set only when loginSuccess is true; otherwise this method leaves the activity's
     * result untouched before going back.
     */
    override fun navigateBack(loginSuccess: Boolean, token: Token.Value?) {
        if (loginSuccess) {
            setResult(
                RESULT_OK,
                AuthenticationResultContract.createResultIntent(token),
            )
        }
        // Calls the no-argument navigateBack, not this override, so there is no recursion.
        this.navigateBack()
    }

    override fun navigateToConfirmSubscription() {
        // The destination class comes from UmAndroidNavigationConfiguration, so plan selection can
        // be configured outside this activity.
        this.navigateTo(UmAndroidNavigationConfiguration.planSelectionClass)
    }
}
