/*
 * Drives a create-password form. Each value typed into passwordInput flows through four Boolean
 * rule publishers that set each row's checkbox icon and spoken status. The same checks, combined
 * with the external buttonEnabled stream, enable the create button. A BehaviorSubject holds
 * whether the password is visible, and the show/hide button reads and flips it. The data-state
 * stream feeds the loading button and an error label hidden until an Error arrives. Property order
 * matters because several initialisers read properties declared above them during construction.
 */
package com.evtara.media.um.viewmodel.password

import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.extensions.toggle
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.inputText
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.list
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * T is only the success type of dataStatePublisher; this class's own code only checks whether a
 * state is an Error.
 */
@Instrumented
internal class UmMutablePasswordViewModel<T>(
    i18N: I18N,
    dataStatePublisher: Publisher<DataState<T, Throwable>>,
    buttonEnabled: Publisher<Boolean>,
    tapAction: Publisher<ViewModelAction>,
    errorUseCase: UmErrorUseCase,
    buttonTitle: Publisher<String>
) : MutableViewModel(), UmPasswordViewModel {
    /**
     * Kotlin reads rangeSatisfied inside this lambda only when the lambda runs, not when the icon
     * is constructed, so that publisher must be initialised by then.
     */
    private val rangeIcon =
        MutableImageViewModel { width, height ->
            rangeSatisfied.map { rangeSatisfied ->
                ruleImageFlow(rangeSatisfied)
            }
        }
    private val uppercaseIcon =
        MutableImageViewModel { width, height ->
            uppercaseSatisfied.map { uppercaseSatisfied ->
                ruleImageFlow(uppercaseSatisfied)
            }
        }
    private val numberIcon = MutableImageViewModel { width, height ->
        numberSatisfied.map { numberSatisfied ->
            ruleImageFlow(numberSatisfied)
        }
    }
    private val specialIcon = MutableImageViewModel { width, height ->
        specialSatisfied.map { specialSatisfied ->
            ruleImageFlow(specialSatisfied)
        }
    }

    override val passwordLabel: MutableLabelViewModel = label {
        configurePasswordLabel(i18N, this)
    }

    /**
     * Must be initialised before the rule publishers and sharedPasswordInput below, which read
     * userInput during construction.
     */
    override val passwordInput = inputText {
        configurePasswordInput(i18N, this)
    }

    /**
     * True only for 8 to 128 characters; every keystroke re-evaluates the whole string, so
     * shortening below 8 unchecks the row again.
     */
    private val rangeSatisfied: Publisher<Boolean> = passwordInput.userInput.map {
        it.isInRange()
    }

    private val uppercaseSatisfied: Publisher<Boolean> = passwordInput.userInput.map {
        it.hasAtLeastOneUppercase()
    }

    private val numberSatisfied: Publisher<Boolean> = passwordInput.userInput.map {
        it.hasAtLeastOneNumber()
    }

    private val specialSatisfied: Publisher<Boolean> = passwordInput.userInput.map {
        it.hasAtLeastOneSpecial()
    }

    // Shared so the create button's validation does not resubscribe to the raw input
    private val sharedPasswordInput: Publisher<String> = passwordInput.userInput.shared()

    /**
     * Built after the icons and rule publishers because configureRules reads them immediately.
     */
    override val rules: MutableListViewModel<UmPasswordRuleViewModel> = list {
        configureRules(i18N, this)
    }

    /**
     * Starts false, so the password is masked until the first tap; the button's selected flag, its
     * spoken label and any view bound to shouldShowPassword share this value.
     */
    override val shouldShowPassword: BehaviorSubjectImpl<Boolean> = BehaviorSubjectImpl(false)
    override val showPasswordButton: ButtonViewModel = button {
        configureShowPasswordButton(i18N, this)
    }

    override val errorLabel = label {
        configureErrorLabel(dataStatePublisher, errorUseCase, i18N, this)
    }
    override val createButton = MutableLoadingButtonViewModel(
        dataStatePublisher = dataStatePublisher,
        text = buttonTitle,
        tapAction = tapAction
    ).apply {
        // Re-runs all four checks on the shared input rather than combining the per-row
        // publishers.
        val passwordValidationPublisher = sharedPasswordInput.map { password ->
            meetsAllRules(password)
        }
        // The pair holds the external flag first and the rule result second; e.g. buttonEnabled
        // true with "abcdefg1" (8 chars, a digit, no uppercase, no special) gives true && false,
        // so the button stays disabled.
        enabled = buttonEnabled.safeCombine(passwordValidationPublisher).map {
            it.first && it.second
        }
    }

    /**
     * Short-circuits, stopping at the first failing rule; it repeats the four row checks exactly.
     */
    private fun meetsAllRules(password: String): Boolean {
        return (password.isInRange() &&
            password.hasAtLeastOneUppercase() &&
            password.hasAtLeastOneNumber() &&
            password.hasAtLeastOneSpecial())
    }

    private fun String?.isInRange(): Boolean {
        // Null or empty returns false before any regex runs; matches() needs the whole string to
        // fit, so 7 or 129 characters fail, as does any string containing a line break, since '.'
        // does not match it.
        return !this.isNullOrEmpty() && matches(Regex(".{8,128}"))
    }

    private fun String?.hasAtLeastOneUppercase(): Boolean {
        // [A-Z] covers only ASCII capitals, so a password whose only capital is 'É' fails.
        return !this.isNullOrEmpty() && matches(Regex(".*[A-Z].*"))
    }

    private fun String?.hasAtLeastOneNumber(): Boolean {
        return !this.isNullOrEmpty() && matches(Regex(".*[0-9].*"))
    }

    private fun String?.hasAtLeastOneSpecial(): Boolean {
        // Only the listed punctuation counts; inside the class "+-/" is a range from '+' to '/',
        // and characters left out, such as '=', '~' or a space, do not satisfy the rule.
        return !this.isNullOrEmpty() && matches(Regex(".*[!@#\$%^&*/(/),.?\":;{}|<>+-/_].*"))
    }

    private fun ruleImageFlow(ruleSatisfied: Boolean): SimpleImageFlow {
        return if (ruleSatisfied) {
            SimpleImageFlow(UmZenvaZoImageResources.PASSWORD_RULE_CHECKBOX_CHECK)
        } else {
            SimpleImageFlow(UmZenvaZoImageResources.PASSWORD_RULE_CHECKBOX_UNCHECK)
        }
    }

    /**
     * Emits a new spoken label on each state change; rule text R when satisfied becomes "R, " plus
     * the fulfilled translation.
     */
    private fun ruleTextPublisher(isRuleSatisfied: Publisher<Boolean>, rule: String, i18N: I18N): Publisher<String> =
        isRuleSatisfied.map { ruleSatisfied ->
            ruleText(i18N, rule, ruleSatisfied)
        }

    /**
     * Rows appear in the order range, number, special, uppercase, which differs from the field
     * order above; each FULL string is both the visible title and the start of the spoken label.
     */
    private fun configureRules(
        i18N: I18N,
        password: MutableListViewModel<UmPasswordRuleViewModel>
    ) {
        // The list is one constant emission; rows update through their own icon and label
        // publishers.
        password.elements =
            listOf(
                UmMutablePasswordRuleViewModel(
                    icon = rangeIcon,
                    accessibilityLabel = ruleTextPublisher(
                        this@UmMutablePasswordViewModel.rangeSatisfied,
                        i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_RANGE_LABEL_FULL),
                        i18N
                    ),
                    emphasisText = i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_RANGE_LABEL_EMPHASIS),
                    titleText = i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_RANGE_LABEL_FULL)
                ),
                UmMutablePasswordRuleViewModel(
                    icon = numberIcon,
                    accessibilityLabel = ruleTextPublisher(
                        this@UmMutablePasswordViewModel.numberSatisfied,
                        i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_NUMBER_LABEL_FULL),
                        i18N
                    ),
                    emphasisText = i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_NUMBER_LABEL_EMPHASIS),
                    titleText = i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_NUMBER_LABEL_FULL)
                ),
                UmMutablePasswordRuleViewModel(
                    icon = specialIcon,
                    accessibilityLabel = ruleTextPublisher(
                        this@UmMutablePasswordViewModel.specialSatisfied,
                        i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_SPECIAL_LABEL_FULL),
                        i18N
                    ),
                    emphasisText = i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_SPECIAL_LABEL_EMPHASIS),
                    titleText = i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_SPECIAL_LABEL_FULL)
                ),
                UmMutablePasswordRuleViewModel(
                    icon = uppercaseIcon,
                    accessibilityLabel = ruleTextPublisher(
                        this@UmMutablePasswordViewModel.uppercaseSatisfied,
                        i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_UPPERCASE_LABEL_FULL),
                        i18N
                    ),
                    emphasisText = i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_UPPERCASE_LABEL_EMPHASIS),
                    titleText = i18N.get(UmKWordTranslation.CREATE_PASSWORD_RULE_UPPERCASE_LABEL_FULL)
                )
            ).just()
    }

    private fun configureShowPasswordButton(
        i18N: I18N,
        showPasswordButton: MutableButtonViewModel
    ) {
        with(showPasswordButton) {
            // Shows the show icon by default and the hide icon while selected, so the icon offers
            // the opposite of the current visibility.
            imageResource =
                StateSelector(
                    default = UmZenvaZoImageResources.SHOW_PASSWORD_ICON,
                    selected = UmZenvaZoImageResources.HIDE_PASSWORD_ICON
                ).just()
            selected = shouldShowPassword
            // Fills the buttonState placeholder; e.g. after one tap shouldShow is true, so the
            // enabled word is used.
            accessibilityLabel = shouldShowPassword.map { shouldShow ->
                val state = if (shouldShow) {
                    i18N.get(UmKWordTranslation.ACCESSIBILITY_BUTTON_ENABLED)
                } else {
                    i18N.get(UmKWordTranslation.ACCESSIBILITY_BUTTON_DISABLED)
                }
                i18N.t(
                    UmKWordTranslation.ACCESSIBILITY_DTC_LOGIN_SHOW_PASSWORD_BUTTON,
                    "buttonState" to state
                )
            }
            // Writes toggle() of the current value back into the subject, pushing the result to
            // every subscriber above.
            action = ViewModelAction {
                shouldShowPassword.value = shouldShowPassword.value.toggle()
            }.just()
        }
    }

    companion object {
        /**
         * Uses the same translation key as passwordLabel for the placeholder text.
         */
        private fun configurePasswordInput(
            i18N: I18N,
            passwordInput: MutableInputTextViewModel
        ) {
            with(passwordInput) {
                inputType =
                    InputTextType.PASSWORD.just()
                placeholderText =
                    i18N
                        .get(UmKWordTranslation.CREATE_PASSWORD_PASSWORD_LABEL)
                        .just()
            }
        }

        private fun configurePasswordLabel(
            i18N: I18N,
            passwordLabel: MutableLabelViewModel
        ) {
            with(passwordLabel) {
                text =
                    i18N
                        .get(UmKWordTranslation.CREATE_PASSWORD_PASSWORD_LABEL)
                        .just()
            }
        }

        /**
         * Joins rule and status with ", "; rule R when unsatisfied gives "R, " plus the
         * unfulfilled translation.
         */
        private fun ruleText(
            i18N: I18N,
            rule: String,
            ruleSatisfied: Boolean
        ) = rule + ", " +
            if (ruleSatisfied) {
                i18N.get(UmKWordTranslation.PASSWORD_RULE_FULFILLED)
            } else {
                i18N.get(UmKWordTranslation.PASSWORD_RULE_UNFULFILLED)
            }

        private fun <T> configureErrorLabel(
            dataStatePublisher: Publisher<DataState<T, Throwable>>,
            ueuc: UmErrorUseCase,
            i18N: I18N,
            errorLabel: MutableLabelViewModel
        ) {
            // startWith(true) keeps the label hidden before the first data state; afterwards only
            // an Error state shows it.
            errorLabel.hidden = dataStatePublisher.map { elem ->
                isNotError(elem)
            }.startWith(true)
            // switchMap drops the previous state's message publisher when a new state arrives, so
            // an older error's message cannot overwrite the current text; non-error states set an
            // empty string.
            errorLabel.text = dataStatePublisher.switchMap { elem ->
                errorMessageFor(ueuc, i18N, elem)
            }
        }

        private fun isNotError(dataState: DataState<*, *>) = dataState !is DataState.Error

        private fun <T> errorMessageFor(
            ueuc: UmErrorUseCase,
            i18N: I18N,
            dataState: DataState<T, Throwable>
        ): Publisher<String> = when (dataState) {
            is DataState.Error -> {
                val error = ueuc.mapError(dataState.error)
                // The mapped HTTP_403 gets the previous-password message; every other error falls
                // through to the use case's short message publisher.
                if (error == ZenvaZoError.HTTP_403) {
                    i18N.get(UmKWordTranslation.PREVIOUS_PASSWORD_ERROR).just()
                } else {
                    ueuc.mapShortErrorMessage(error)
                }
            }
            else -> "".just()
        }
    }
}
