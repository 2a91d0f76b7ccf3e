/*
 * Drives a roster trade screen. It loads card data for a category and the current performer
 * through a retryable flow and turns each data state into the screen's content: a loading, card or
 * error view model. The user can pick a different performer, and the submit button is enabled only
 * while that pick differs from the performer the screen was opened with. Tapping submit opens a
 * confirmation dialog. When the dialog returns its trade action, the trade is submitted in the
 * background: success pops the screen with a success result, and failure shows a snackbar.
 */
package com.zenvazo.grandpool.viewmodel.rostertrade

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPRosterTradeUseCase
import com.zenvazo.grandpool.usecase.GPSubmitTradeUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPRosterTradeViewData
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModelImpl
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButton
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonContent
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogButtonStyle
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.dialog.GPTradeRepresentationData
import com.zenvazo.grandpool.viewmodel.dialog.getActionId
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarDuration
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class GPRosterTradeViewModelImpl(
    private val i18N: I18N,
    private val rosterTradeUseCase: GPRosterTradeUseCase,
    private val submitTradeUseCase: GPSubmitTradeUseCase,
    private val navigationData: GPRosterTradeData,
    private val navigationController: GPRootNavigationController,
    coroutineScope: CoroutineScope,
) : GPRosterTradeViewModel, VMDLifecycleViewModelImpl(coroutineScope), KoinComponent {

    companion object {
        /**
         * Navigation id sent with the pop after a successful submit, so the screen underneath can
         * tell this result apart from others.
         */
        const val ROSTER_TRADE_SUCCESS_ID = "rosterTradeSuccess"
    }

    /**
     * Starts as a loading view model so the screen has content before cardData first emits; the
     * binding in init replaces it from then on.
     */
    private val contentProperty: VMDFlowProperty<VMDViewModel> = emit(
        GPLoadingRosterTradeContentViewModel(coroutineScope), this, coroutineScope
    )

    override var content: VMDViewModel by contentProperty

    /**
     * Begins at the performer the screen was opened with. The submit button's enabled state and
     * the performer id sent in onResult both read this value.
     */
    internal val selectedPerformerId = MutableStateFlow(navigationData.performerId)
    private val submitLoading = MutableStateFlow(false)
    /**
     * Has no replay, so a snackbar emitted while nothing collects is dropped rather than shown
     * later.
     */
    private val snackBarEvents = MutableSharedFlow<VMDSnackbarViewData>()
    override val snackBar: VMDFlow<VMDSnackbarViewData> = snackBarEvents.wrap()

    /**
     * Runs fetchCardViewData again whenever retry or retryIfError asks it to. Both the content
     * binding and the submit action read this flow.
     */
    internal val cardData = RetryableDataFlow(coroutineScope) { fetchCardViewData() }

    // Exposes the content property to the declarative view layer
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // Copies the parent's mapping and adds content, so the view layer observes replacements of
        // the content view model.
        super.propertyMapping.toMutableMap().apply {
            put("content", contentProperty)
        }
    }

    override val navBar: GPNavBarViewModel = GPComponents.Navbar.withTitle(
        title = i18N.get(GPKWordTranslation.ROOT_TAB_TRADE_NAVBAR_TITLE),
        coroutineScope = coroutineScope,
        backIcon = GPImageResource.BACK_CHEVRON,
        backButtonHidden = false,
        backActionBlock = { navigateBack() }
    )

    override val submitButton: VMDButtonViewModelImpl<VMDContent> =
        GPComponents.Button.withLoading(
            VMDTextContent(i18N.get(GPKWordTranslation.ROSTER_TRADE_SUBMIT_BUTTON).uppercase()),
            submitLoading,
            coroutineScope
        ) { configureSubmitButton(this) }

    init {
        // Every emitted state builds a fresh view model. A loaded card view model gets the data
        // state, this view model and the scope through Koin parameters, and the error view model
        // gets this view model and the scope. distinctUntilChanged skips an emission only when it
        // equals the previous one.
        bindData(
            cardData.map { dataState ->
                when (dataState) {
                    is DataState.Data -> get<GPRosterTradeCardViewModel> {
                        parametersOf(dataState, this@GPRosterTradeViewModelImpl, coroutineScope)
                    }
                    is DataState.Pending -> GPLoadingRosterTradeContentViewModel(coroutineScope)
                    is DataState.Error -> get<GPErrorViewModel> {
                        parametersOf(this@GPRosterTradeViewModelImpl, coroutineScope)
                    }
                }
            }.distinctUntilChanged()
        )
    }

    fun bindData(flow: Flow<VMDViewModel>) {
        // Keeps content following the flow for as long as the flow emits.
        updateProperty(this::content, flow)
    }

    /**
     * Always fetches with the performer from navigation data, not the current selection.
     */
    private fun fetchCardViewData() = rosterTradeUseCase.getCardViewData(
        categoryId = navigationData.categoryId,
        performerId = navigationData.performerId
    )

    /**
     * Fetches again on every appearance after the first, whatever the current state is.
     * retryCardData, by contrast, only fetches again after an error.
     */
    override fun onAppearSubsequent(coroutineScope: CoroutineScope) {
        cardData.retry()
    }

    private fun navigateBack() {
        navigationController.pop()
    }

    fun retryCardData() {
        cardData.retryIfError()
    }

    private fun configureSubmitButton(button: VMDButtonViewModelImpl<VMDContent>) {
        // Example: opened with performer 7, the button stays disabled while the selection is 7, is
        // enabled once 12 is selected, and is disabled again if 7 is picked back.
        button.bindEnabled(selectedPerformerId.map { it != navigationData.performerId })
        // Pairs the latest loaded card data with the current selection; filterValue drops pending
        // and error states. The action then opens the dialog with that pair.
        button.setAction(
            cardData.filterValue().combine(selectedPerformerId) { data, performerId -> data to performerId }
        ) { (data, performerId) ->
            showTradeDialog(data, performerId)
        }
    }

    private fun showTradeDialog(data: GPRosterTradeViewData, performerId: Int) {
        // firstOrNull gives null when an id is missing from the loaded performers, so either image
        // may be absent.
        val currentPerformerImage = data.performers.firstOrNull { it.id == navigationData.performerId }?.imageUrl
        val newPerformerImage = data.performers.firstOrNull { it.id == performerId }?.imageUrl

        // The trade picture is attached only when both images are found; otherwise the dialog
        // shows without it.
        val tradeRepresentation = if (currentPerformerImage != null && newPerformerImage != null) {
            GPTradeRepresentationData(currentPerformerImage = currentPerformerImage, newPerformerImage = newPerformerImage)
        } else {
            null
        }

        // The dialog's navigationId and its trade button id must stay identical to the strings
        // onResult checks, or confirming the trade does nothing.
        navigationController.navigateToDialog(
            dialogData = GPDialogData(
                navigationId = "rosterTradeDialogId",
                title = i18N.get(GPKWordTranslation.ROSTER_TRADE_DIALOG_TITLE),
                subtitle = i18N.get(GPKWordTranslation.ROSTER_TRADE_DIALOG_SUBTITLE),
                buttons = listOf(
                    GPDialogButton(
                        id = "rosterTradeDialogCancelId",
                        content = GPDialogButtonContent(
                            translationKey = "rosterTradeDialogCancelButtonId",
                            text = i18N.get(GPKWordTranslation.ROSTER_TRADE_DIALOG_CANCEL_BUTTON).uppercase(),
                            style = GPDialogButtonStyle.BORDER
                        )
                    ),
                    GPDialogButton(
                        id = "rosterTradeDialogTradeId",
                        content = GPDialogButtonContent(
                            translationKey = "rosterTradeDialogTradeButtonId",
                            text = i18N.get(GPKWordTranslation.ROSTER_TRADE_DIALOG_TRADE_BUTTON).uppercase()
                        )
                    )
                ),
                tradeRepresentation = tradeRepresentation
            )
        )
    }

    override fun onResult(result: VMDNavigationResult) {
        // Results from other navigation ids, and the cancel button, are ignored.
        if (result.navigationId == "rosterTradeDialogId" &&
            result.getActionId() == "rosterTradeDialogTradeId") {
            // Loading is set before the coroutine starts, so the button shows progress at once.
            submitLoading.value = true
            coroutineScope.launch(GPDispatchers.Default) {
                // The selection is read when the coroutine runs on the default dispatcher, not
                // when the dialog was opened.
                when (submitTradeUseCase.submitTrade(navigationData.categoryId, selectedPerformerId.value)) {
                    is DataState.Pending -> Unit
                    is DataState.Data -> {
                        submitLoading.value = false
                        // Clears loading, then leaves the screen and passes the success id to
                        // whatever is beneath it.
                        navigationController.pop(VMDNavigationResult(navigationId = ROSTER_TRADE_SUCCESS_ID))
                    }
                    is DataState.Error -> {
                        submitLoading.value = false
                        // Loading is cleared first so the button can be used again, then the error
                        // is shown as a long snackbar.
                        snackBarEvents.emit(VMDSnackbarViewData(
                            text = i18N.get(GPKWordTranslation.ROSTER_TRADE_SUBMIT_ERROR),
                            duration = VMDSnackbarDuration.LONG
                        ))
                    }
                }
            }
        }
    }
}
