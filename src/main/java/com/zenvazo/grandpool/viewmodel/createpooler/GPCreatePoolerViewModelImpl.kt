/*
 * Drives a sign-up form that collects an email, an age group, first and last names, a phone number
 * and a newsletter choice, then submits them to create a pooler. Each field is a declarative
 * component built during construction, often with a configure callback that sets its keyboard,
 * content type and bindings. The submit button's enabled state comes from a combined flow of the
 * field texts, the picker index and the email-hidden flag. Tapping it turns on the shared
 * loadingState, calls createPoolerUseCase, and then either navigates to the pool hub or emits a
 * snackbar error. The navbar logo and the rules button send the user elsewhere through
 * rootNavigationController.
 */
package com.zenvazo.grandpool.viewmodel.createpooler

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.api.GPApiException
import com.zenvazo.grandpool.helper.formatter.GPPhoneNumberFormatter
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.GPAgeGroup
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPConfigurationUseCase
import com.zenvazo.grandpool.usecase.GPCreatePoolerUseCase
import com.zenvazo.grandpool.usecase.GPTokenUseCase
import com.zenvazo.grandpool.utils.GPEmailValidator
import com.zenvazo.grandpool.utils.combine
import com.zenvazo.grandpool.utils.reverse
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.zenvazo.grandpool.viewmodeldeclarative.bindToPicker
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarDuration
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextContentType
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * The same coroutineScope is handed to the lifecycle base class and to every component, while the
 * submit and rules work is launched on viewScope.
 */
@Instrumented
class GPCreatePoolerViewModelImpl(
    private val i18n: I18N,
    configurationUseCase: GPConfigurationUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    private val tokenUseCase: GPTokenUseCase,
    private val createPoolerUseCase: GPCreatePoolerUseCase,
    private val rootNavigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope
) : VMDLifecycleViewModelImpl(coroutineScope), GPCreatePoolerViewModel {

    /**
     * Shared between startSubmit and submitButton: it is set true before the create call and set
     * back to false on a Data or Error result, so the button shows loading for the length of the
     * request.
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * Read only by launchConfigurationLoad, which takes its first emission to get the rules link.
     */
    private val configurationFlow = configurationUseCase.configuration
    /**
     * While this flow is true, the email label and input are hidden and the enable rule no longer
     * requires a valid email; while it is false, the email must pass GPEmailValidator.
     */
    private val emailEmptyFlow = tokenUseCase.isEmailEmpty.reverse()

    /**
     * The back action is wired to onLogoClicked, so tapping the logo routes to navigateToRds.
     */
    override val navBar: GPNavBarViewModel =
        GPComponents.Navbar.withLogo(
            logo = GPImageResource.MAIN_BRAND_LOGO,
            coroutineScope = coroutineScope,
            backActionBlock = ::onLogoClicked
        )

    /**
     * startSubmit emits errors here; with the default replay of zero, an emission made while
     * nothing collects is not kept for later collectors.
     */
    private val snackBarEvents = MutableSharedFlow<VMDSnackbarViewData>()
    override val snackBar: VMDFlow<VMDSnackbarViewData> = snackBarEvents.wrap()

    /**
     * Uppercased here whatever the case of the translation; the submit button text gets the same
     * treatment.
     */
    override val titleLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_TITLE).uppercase(),
            coroutineScope = coroutineScope
        )

    /**
     * Bound to the same flow as emailInput, so the label and the input are always hidden or shown
     * together.
     */
    override val emailLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_EMAIL_LABEL),
            coroutineScope = coroutineScope,
            ::configureEmailLabel
        )

    override val emailInput: VMDTextFieldViewModelImpl =
        VMDComponents.TextField.withPlaceholder(
            placeholder = i18n.get(GPKWordTranslation.CREATE_POOLER_EMAIL_PLACEHOLDER),
            coroutineScope = coroutineScope,
            ::configureEmailInput
        )

    override val emailIcon: VMDImageViewModelImpl =
        VMDComponents.Image.local(
            imageResource = GPImageResource.EMAIL_ICON,
            coroutineScope = coroutineScope
        )

    override val ageGroupLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_AGE_LABEL),
            coroutineScope = coroutineScope
        )

    /**
     * Items come from createAgeGroupItems in GPAgeGroup.values() order, so index i maps to
     * GPAgeGroup.values()[i] in startSubmit. It is declared before ageGroupValue, whose also block
     * binds to it during construction.
     */
    override val ageGroupPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> =
        VMDComponents.Picker.withElements(
            coroutineScope = coroutineScope,
            elements = createAgeGroupItems(coroutineScope)
        )

    // Shows the selected age group in place of the placeholder
    override val ageGroupValue =
        VMDComponents.Text.withContent(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_AGE_PLACEHOLDER),
            coroutineScope = coroutineScope
        ).also { it.bindToPicker(ageGroupPicker) }

    override val ageGroupPickerIcon: VMDImageViewModelImpl =
        VMDComponents.Image.local(
            imageResource = GPImageResource.PICKER_ICON,
            coroutineScope = coroutineScope
        )

    override val firstNameLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_FIRST_NAME_LABEL),
            coroutineScope = coroutineScope
        )

    override val firstNameInput: VMDTextFieldViewModelImpl =
        VMDComponents.TextField.withPlaceholder(
            placeholder = i18n.get(GPKWordTranslation.CREATE_POOLER_FIRST_NAME_PLACEHOLDER),
            coroutineScope = coroutineScope,
            ::configureFirstNameInput
        )

    override val lastNameLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_LAST_NAME_LABEL),
            coroutineScope = coroutineScope
        )

    override val lastNameInput: VMDTextFieldViewModelImpl =
        VMDComponents.TextField.withPlaceholder(
            placeholder = i18n.get(GPKWordTranslation.CREATE_POOLER_LAST_NAME_PLACEHOLDER),
            coroutineScope = coroutineScope,
            ::configureLastNameInput
        )

    override val phoneNumberLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_PHONE_NUMBER_LABEL),
            coroutineScope
        )

    override val phoneNumberInput: VMDTextFieldViewModelImpl =
        VMDComponents.TextField.withPlaceholder(
            placeholder = i18n.get(GPKWordTranslation.CREATE_POOLER_PHONE_NUMBER_PLACEHOLDER),
            coroutineScope = coroutineScope,
            ::configurePhoneNumberInput
        )

    /**
     * Starts off; startSubmit reads isOn once, at submit time, as emailNewsletter.
     */
    override val notificationsToggle: VMDToggleViewModelImpl<VMDTextContent> =
        VMDComponents.Toggle.withText(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_NOTIFICATIONS_LABEL),
            isOn = false,
            coroutineScope = coroutineScope
        )

    override val rulesLabel1: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_RULES_LABEL_1),
            coroutineScope = coroutineScope
        )

    /**
     * Built as a button rather than text so this part of the rules sentence is tappable and opens
     * the rules URL.
     */
    override val rulesLabel2 =
        VMDComponents.Button.withText(
            text = i18n.get(GPKWordTranslation.CREATE_POOLER_RULES_LABEL_2),
            coroutineScope = coroutineScope,
            ::configureRulesButton
        )

    /**
     * Declared after every field that its configurator combines, so those properties are already
     * initialized when it binds to them.
     */
    override val submitButton =
        GPComponents.Button.withLoading(
            content = VMDTextContent(i18n.get(GPKWordTranslation.CREATE_POOLER_SUBMIT_BUTTON).uppercase()),
            isLoading = loadingState,
            coroutineScope = coroutineScope,
            ::configureSubmitButton
        )

    /**
     * Sets the enable rule and the tap action together.
     */
    private fun configureSubmitButton(button: VMDButtonViewModelImpl<VMDContent>) {
        // The rule is re-evaluated whenever any of the six flows emits. For example, with the
        // email hidden, age index 2, names "A" and "B" and a 10-character phone, the result is
        // true; an index of -1 (nothing picked) or a 9-character phone makes it false.
        button.bindEnabled(
            combine(
                emailInput.flowForProperty(emailInput::text),
                emailEmptyFlow,
                ageGroupPicker.flowForProperty(ageGroupPicker::selectedIndex),
                firstNameInput.flowForProperty(firstNameInput::text),
                lastNameInput.flowForProperty(lastNameInput::text),
                phoneNumberInput.flowForProperty(phoneNumberInput::text)
            ) {
                    email,
                    emailEmpty,
                    ageGroupPicker,
                    firstName,
                    lastName,
                    phoneNumber
                ->
                (emailEmpty || GPEmailValidator.isEmailValid(email)) &&
                    ageGroupPicker != -1 &&
                    firstName.isNotEmpty() &&
                    lastName.isNotEmpty() &&
                    phoneNumber.count() == 10
            }
        )
        // startSubmit indexes GPAgeGroup with selectedIndex, and the enable rule above keeps that
        // index from being -1 while the button is enabled.
        button.setAction { startSubmit() }
    }

    /**
     * Loading is turned on before the launch so the button changes at once; the field values are
     * read inside the coroutine, when it runs.
     */
    private fun startSubmit() {
        loadingState.value = true
        viewScope?.launch {
            val result = createPoolerUseCase.createPooler(
                emailNewsletter = notificationsToggle.isOn,
                ageGroup = GPAgeGroup.values()[ageGroupPicker.selectedIndex],
                phone = phoneNumberInput.text,
                firstName = firstNameInput.text,
                lastName = lastNameInput.text,
                email = emailInput.text
            )
            // Pending leaves loading on and does nothing else; Data and Error both clear loading
            // before they navigate or emit.
            when (result) {
                is DataState.Pending -> {
                }
                is DataState.Data -> {
                    loadingState.value = false
                    // The only success exit: it passes ROOT with removePrevious = true to
                    // navigateToPoolHub.
                    rootNavigationController.navigateToPoolHub(
                        VMDNavigationOptions(
                            GPRootNavigationRouteName.ROOT,
                            removePrevious = true
                        )
                    )
                }
                is DataState.Error -> {
                    loadingState.value = false
                    // The emit suspends inside the launched coroutine; errorMessageFor picks the
                    // text and the snackbar uses the LONG duration.
                    snackBarEvents.emit(
                        VMDSnackbarViewData(
                            text = errorMessageFor(result.error),
                            duration = VMDSnackbarDuration.LONG
                        )
                    )
                }
            }
        }
    }

    private fun configureEmailLabel(label: VMDTextViewModelImpl) {
        label.bindHidden(emailEmptyFlow)
    }

    /**
     * The return key is Next so the keyboard moves on to the following field; the input is hidden
     * by the same flow as its label.
     */
    private fun configureEmailInput(input: VMDTextFieldViewModelImpl) {
        input.keyboardType = VMDKeyboardType.Email
        input.contentType = VMDTextContentType.EmailAddress
        input.keyboardReturnKeyType = VMDKeyboardReturnKeyType.Next
        input.bindHidden(emailEmptyFlow)
    }

    private fun configureFirstNameInput(input: VMDTextFieldViewModelImpl) {
        input.contentType = VMDTextContentType.Name
        input.keyboardReturnKeyType = VMDKeyboardReturnKeyType.Next
    }

    private fun configureLastNameInput(input: VMDTextFieldViewModelImpl) {
        input.contentType = VMDTextContentType.FamilyName
        input.keyboardReturnKeyType = VMDKeyboardReturnKeyType.Next
    }

    private fun onLogoClicked() {
        rootNavigationController.navigateToRds()
    }

    /**
     * formatText and unformatText delegate to GPPhoneNumberFormatter, and transformText caps the
     * length at 10. This cap matches the enable rule's requirement of exactly 10 characters. Done
     * is used as the return key because this is the last text field.
     */
    private fun configurePhoneNumberInput(input: VMDTextFieldViewModelImpl) {
        input.keyboardType = VMDKeyboardType.Number
        input.contentType = VMDTextContentType.TelephoneNumber
        input.formatText = ::formatPhoneNumber
        input.unformatText = ::unformatPhoneNumber
        input.transformText = ::truncatePhoneNumber
        input.keyboardReturnKeyType = VMDKeyboardReturnKeyType.Done
    }

    private fun formatPhoneNumber(phoneNumber: String): String {
        return GPPhoneNumberFormatter.formatPhoneNumber(phoneNumber)
    }

    private fun unformatPhoneNumber(phoneNumber: String): String {
        return GPPhoneNumberFormatter.unformatPhoneNumber(phoneNumber)
    }

    /**
     * minOf keeps substring within bounds: "12345678901" becomes "1234567890", "123" stays "123",
     * and an empty string stays empty.
     */
    private fun truncatePhoneNumber(phoneNumber: String): String {
        return phoneNumber.substring(0, minOf(phoneNumber.length, 10))
    }

    /**
     * Assigns actionBlock directly, unlike the submit button, which uses setAction.
     */
    private fun configureRulesButton(button: VMDButtonViewModelImpl<VMDTextContent>) {
        button.actionBlock = { launchConfigurationLoad() }
    }

    /**
     * first() suspends until the configuration emits, then switches to Dispatchers.Main so that
     * navigateToWebBrowser with rulesUrl runs on the main thread.
     */
    private fun launchConfigurationLoad() {
        viewScope?.launch {
            val configuration = configurationFlow.first()
            withContext(Dispatchers.Main) {
                rootNavigationController.navigateToWebBrowser(configuration.rulesUrl)
            }
        }
    }

    /**
     * Only a GPApiException with code 1002 gets a specific message; every other API code and any
     * other Throwable get CREATE_POOLER_ERROR.
     */
    private fun errorMessageFor(exception: Throwable): String {
        return when (exception) {
            is GPApiException ->
                when (exception.error.errorCode) {
                    // User already registered
                    1002 -> {
                        // A token that is not a GPToken.Value, or one whose email is null, gives
                        // the BDU message; a Value that has an email gives the DTC one.
                        val token = tokenUseCase.token as? GPToken.Value
                        when (token?.email) {
                            null -> i18n.get(GPKWordTranslation.CREATE_POOLER_ERROR_ALREADY_REGISTERED_BDU)
                            else -> i18n.get(GPKWordTranslation.CREATE_POOLER_ERROR_ALREADY_REGISTERED_DTC)
                        }
                    }
                    else -> i18n.get(GPKWordTranslation.CREATE_POOLER_ERROR)
                }
            else -> {
                i18n.get(GPKWordTranslation.CREATE_POOLER_ERROR)
            }
        }
    }

    /**
     * The base lifecycle handling runs first, and then a screen-view event is sent each time the
     * screen appears.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        analyticsTracker.onScreenViewed(
            name = "complete your profile",
            title = "completer votre profil"
        )
    }

    companion object {
        /**
         * Lives in the companion so the picker initializer can call it during construction. Each
         * item uses the age group's value as both its displayed text and its identifier, and the
         * order of values() is the picker order that startSubmit relies on.
         */
        private fun createAgeGroupItems(coroutineScope: CoroutineScope) =
            GPAgeGroup.values().map {
                VMDContentPickerItemViewModelImpl(coroutineScope, VMDTextContent(it.value), it.value)
            }
    }
}
