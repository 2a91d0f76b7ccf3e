/*
 * Backs a group-creation screen made of a name field, a letter thumbnail, a public/private toggle
 * and a create button with a loading state. The name field's text flow drives the thumbnail's text
 * and visibility and the button's enabled state. Both the button and the keyboard return key call
 * submit. A private group is created at once; a public group first opens a confirmation dialog,
 * and its "create" answer comes back through onResult. The shared isLoading flag blocks repeated
 * submits while a request runs, and failures are shown as snackbar events.
 */
package com.zenvazo.grandpool.viewmodel.groups

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.api.GPApiException
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.GPCreateGroupUseCase
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButton
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonContent
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonStyle
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.dialog.getActionId
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationRouteName
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarDuration
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationOptions
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class GPCreateGroupViewModelImpl(
    private val i18n: I18N,
    private val createGroupUseCase: GPCreateGroupUseCase,
    private val analyticsTracker: GPAnalyticsTracker,
    private val poolHubNavigationController: GPPoolHubNavigationController,
    coroutineScope: CoroutineScope,
) : VMDLifecycleViewModelImpl(coroutineScope = coroutineScope), GPCreateGroupViewModel {

    private companion object {
        /**
         * Compared against the trimmed name, so "  ab  " (trimmed length 2) is invalid.
         */
        const val MIN_NAME_LENGTH = 3
        /**
         * Applied by transformText to the untrimmed input, so spaces count toward the 50
         * characters.
         */
        const val MAX_NAME_LENGTH = 50
    }

    /**
     * Feeds the button's loading state and guards submit. It is set true before a request and set
     * false only on Data, Error or onAppear.
     */
    private val isLoading = MutableStateFlow(false)

    /**
     * Created with no replay, so a snackbar emitted while nothing collects is not kept for later
     * collectors.
     */
    private val snackBarEvents = MutableSharedFlow<VMDSnackbarViewData>()
    override val snackBar: VMDFlow<VMDSnackbarViewData> = snackBarEvents.wrap()

    override val navBar: GPNavBarViewModel = GPComponents.Navbar.withoutTitle(
        coroutineScope = coroutineScope,
        backButtonHidden = false,
        backActionBlock = poolHubNavigationController::pop,
    )

    override val nameField: VMDTextFieldViewModelImpl = VMDComponents.TextField.withPlaceholder(
        i18n.get(GPKWordTranslation.CREATE_GROUP_NAME_PLACEHOLDER).uppercase(),
        coroutineScope,
    ) {
        keyboardReturnKeyType = VMDKeyboardReturnKeyType.Done
        formatText = { it.uppercase() }
        transformText = { it.take(MAX_NAME_LENGTH) }
        // The return key goes through the same submit checks as the button, so an invalid name
        // does nothing here either.
        onReturnKeyTapBlock = this@GPCreateGroupViewModelImpl::submit
    }

    // The name field's currently-entered text, consumed by several bindings.
    private val nameValidFlow: Flow<String> = nameField.flowForProperty(nameField::text)

    override val thumbnail: VMDTextViewModelImpl = VMDComponents.Text.empty(coroutineScope) {
        // Shows the first character of the trimmed name in uppercase, so " bob" gives "B" and a
        // blank name gives "".
        bindText(nameValidFlow.map { it.trim().firstOrNull()?.uppercase() ?: "" })
        // The thumbnail is hidden until the name passes the same validity rule that enables the
        // button.
        bindHidden(nameValidFlow.map { !it.isValidGroupName() })
    }

    override val publicToggle: VMDToggleViewModelImpl<VMDTextPairContent> =
        VMDComponents.Toggle.withTextPair(
            textPair = VMDTextPairContent(
                i18n.get(GPKWordTranslation.CREATE_GROUP_PUBLIC_TITLE),
                i18n.get(GPKWordTranslation.CREATE_GROUP_PUBLIC_SUBTITLE),
            ),
            isOn = false,
            coroutineScope = coroutineScope,
        )

    /**
     * Kept as a field because it is reused as the analytics name in showPublicGroupDialog.
     */
    private val buttonLabel: String = i18n.get(GPKWordTranslation.CREATE_GROUP_BUTTON)

    // The button stays disabled until the name is valid.
    override val createButton: VMDButtonViewModelImpl<VMDContent> = GPComponents.Button.withLoading(
        VMDTextContent(buttonLabel.uppercase()),
        isLoading,
        coroutineScope,
    ) {
        // The button is disabled until the name is valid, but submit still re-checks validity
        // because the return key bypasses the button.
        bindEnabled(nameValidFlow.map { it.isValidGroupName() })
        setAction(this@GPCreateGroupViewModelImpl::submit)
    }

    private fun submit() {
        // Checked before the loading guard, so an invalid name is ignored even when no request is
        // running.
        if (!nameField.text.isValidGroupName()) return
        if (isLoading.value) return
        // A public group needs confirmation, so creation is deferred until onResult receives the
        // dialog's "create" action.
        if (publicToggle.isOn) {
            showPublicGroupDialog()
        } else {
            createGroup()
        }
    }

    /**
     * "ab " trims to 2 characters and is invalid; " abc" trims to 3 and is valid.
     */
    private fun String.isValidGroupName(): Boolean = trim().length >= MIN_NAME_LENGTH

    private fun showPublicGroupDialog() {
        // Sent when the dialog opens, before the user confirms or cancels.
        analyticsTracker.onCreatePublicGroup(
            name = buttonLabel,
            pageTitle = "group creation",
        )
        // The navigationId "publicDialog" and the button id "create" must match the strings that
        // onResult checks, or confirming will never create the group.
        val dialogData = GPDialogData(
            navigationId = "publicDialog",
            title = i18n.get(GPKWordTranslation.CREATE_GROUP_PUBLIC_DIALOG_TITLE).uppercase(),
            subtitle = i18n.get(GPKWordTranslation.CREATE_GROUP_PUBLIC_DIALOG_SUBTITLE),
            buttons = listOf(
                GPDialogButton(
                    id = "cancel",
                    content = GPDialogButtonContent(
                        translationKey = GPKWordTranslation.CREATE_GROUP_PUBLIC_DIALOG_CANCEL.translationKey,
                        text = i18n.get(GPKWordTranslation.CREATE_GROUP_PUBLIC_DIALOG_CANCEL).uppercase(),
                        style = GPDialogButtonStyle.BORDER,
                    ),
                ),
                GPDialogButton(
                    id = "create",
                    content = GPDialogButtonContent(
                        translationKey = GPKWordTranslation.CREATE_GROUP_PUBLIC_DIALOG_CREATE.translationKey,
                        text = i18n.get(GPKWordTranslation.CREATE_GROUP_PUBLIC_DIALOG_CREATE).uppercase(),
                        style = GPDialogButtonStyle.FILL,
                    ),
                ),
            ),
        )

        poolHubNavigationController.navigateToDialog(dialogData)
    }

    private fun createGroup() {
        // Set before launching so that the button shows loading and submit rejects further taps
        // while the request runs.
        isLoading.value = true
        // The request runs only while a view scope exists. The name is sent trimmed, and the
        // toggle is read at call time.
        viewScope?.launch {
            when (
                val result = createGroupUseCase.createGroup(
                    name = nameField.text.trim(),
                    isPublic = publicToggle.isOn,
                )
            ) {
                is DataState.Pending -> Unit
                is DataState.Data -> {
                    // Loading is cleared before navigating to the new group. The ROOT route path
                    // is passed in the navigation options.
                    isLoading.value = false
                    poolHubNavigationController.navigateToGroup(
                        id = result.value.id,
                        options = VMDNavigationOptions(routePath = GPPoolHubNavigationRouteName.ROOT),
                    )
                }
                is DataState.Error -> {
                    // Loading is cleared first so the button works again for a retry once the
                    // error snackbar appears.
                    isLoading.value = false
                    snackBarEvents.emit(
                        VMDSnackbarViewData(
                            text = errorMessageFor(result.error),
                            duration = VMDSnackbarDuration.LONG,
                        ),
                    )
                }
            }
        }
    }

    private fun errorMessageFor(exception: Throwable): String {
        // Only an API error with code 1000 maps to the duplicate-name message. Any other API
        // error, or any non-API throwable, gets the generic message.
        return if (exception is GPApiException && exception.error.errorCode == 1000) {
            i18n.get(GPKWordTranslation.CREATE_GROUP_ERROR_DUPLICATED)
        } else {
            i18n.get(GPKWordTranslation.CREATE_GROUP_ERROR_GENERIC)
        }
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // Clears any loading state left from an earlier visit, so the screen is usable when it
        // appears again.
        isLoading.value = false
        analyticsTracker.onScreenViewed(
            name = "group creation",
            title = "création de groupe",
        )
    }

    override fun onResult(result: VMDNavigationResult) {
        // Only the "create" action from the public dialog triggers creation. Cancel and results
        // from any other navigation are ignored.
        if (result.navigationId == "publicDialog" && result.getActionId() == "create") {
            createGroup()
        }
    }
}
