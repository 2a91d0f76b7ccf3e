/*
 * Drives the account linking screen: a token and a user action are combined, each pair is switched
 * to a use-case call, and the resulting view data is held in a state flow that starts as Pending.
 * The factory turns each view data value into a state view model, which the base class binds. That
 * state view model receives userActionFlow, so actions written there run the chain again. The same
 * cached view data decides whether the token may be updated and what navigateBack is told, while
 * back presses and localized links go to the listener.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.account.UMAccountLinkingUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingViewData
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.reactivestreams.Publisher

internal class AccountLinkingViewModelImpl(
    linkedToken: Token.Value,
    entitlements: List<String>,
    linkingType: AccountLinkingNavigationData.Type,
    coroutineScope: CoroutineScope,
    accountLinkingUseCase: UMAccountLinkingUseCase,
    viewModelFactory: VMDViewModelFactory,
    remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val brand: Brand,
    accountLinkingListener: AccountLinkingListener,
    language: Language,
    i18N: I18N,
    topAppBarContentFactory: TopAppBarContentFactory
) : BaseAccountLinkingViewModelImpl(AccountLinkingStatePendingViewModelImpl(coroutineScope), coroutineScope) {

    private val listener: AccountLinkingListener = accountLinkingListener

    /**
     * Writing a new token runs linking again with the current action; because this is a StateFlow,
     * writing a token equal to the current one emits nothing.
     */
    val tokenFlow = MutableStateFlow(linkedToken)
    private val userActionFlow = MutableStateFlow(AccountLinkingViewModel.UserAction.LINK_ACCOUNT)

    /**
     * flatMapLatest cancels the call for the previous pair as soon as the token or action changes,
     * and stateIn caches the latest value, which canUpdateToken and onBackPressed read.
     */
    private val viewDataState = tokenFlow
        .combine(userActionFlow) { token, action ->
            token to action
        }.flatMapLatest { (token, action) ->
            when (action) {
                AccountLinkingViewModel.UserAction.LINK_ACCOUNT -> accountLinkingUseCase.linkAccounts(token, entitlements, linkingType)
                // Emits Pending and sets the action back to LINK_ACCOUNT, so combine fires again
                // and linkAccounts runs with the constructor's linkingType.
                AccountLinkingViewModel.UserAction.RETRY_LINK_ACCOUNT -> retryLinkAccount()
                AccountLinkingViewModel.UserAction.KEEP_PREVIOUS_TOKEN -> accountLinkingUseCase.linkAccounts(token, entitlements, AccountLinkingNavigationData.Type.NOOP)
                AccountLinkingViewModel.UserAction.REPLACE_TOKEN -> accountLinkingUseCase.linkAccounts(token, entitlements, AccountLinkingNavigationData.Type.REPLACE_TOKEN)
                AccountLinkingViewModel.UserAction.TRANSFER_BDU_ACCOUNT -> accountLinkingUseCase.linkAccounts(token, entitlements, AccountLinkingNavigationData.Type.TRANSFER_BDU_ACCOUNT)
            }
        }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), UMAccountLinkingViewData.Pending)

    /**
     * Must stay below viewDataState, because property initializers and init blocks run in source
     * order, so viewDataState would still be null here if it were declared later.
     */
    init {
        bindStateViewModel(viewDataState.map { viewData ->
            viewModelFactory.createAccountLinkingStateViewModel(
                coroutineScope,
                viewData,
                listener,
                userActionFlow
            )
        })
    }

    private val topAppBar: TopAppBarContent = topAppBarContentFactory.localImageTextTopAppBar(
        null,
        ZenvaZoImageResources.BRAND_NAV_BAR_LOGO,
        i18N.get(KWordTranslation.BRAND),
        { onBackPressed() }
    )
    private val legalFooter: UmLegalFooterViewModel = UmMutableLegalFooterViewModel(
        remoteConfiguration,
        language,
        ::openLocalizedUrl,
        i18N
    )

    private fun resolveLocalizedText(localizedText: UmLocalizedText): String {
        // The when has no else branch, so adding a LocaleIdentifier value fails to compile until a
        // branch is added here.
        return when (brand.locale) {
            LocaleIdentifier.EN_CA -> localizedText.en
            LocaleIdentifier.FR_CA -> localizedText.fr
        }
    }

    internal fun openLocalizedUrl(url: UmLocalizedText) {
        listener.navigateToWebUrl(resolveLocalizedText(url))
    }

    internal fun retryLinkAccount(): Flow<UMAccountLinkingViewData> {
        userActionFlow.value = AccountLinkingViewModel.UserAction.LINK_ACCOUNT
        return flowOf(UMAccountLinkingViewData.Pending)
    }

    /**
     * True for Success, or for an Error whose next step is NavigateToDTCLogin or
     * NavigateToBDULogin; Pending, or an Error with any other or a null next step, gives false.
     */
    override fun canUpdateToken() = listOf(
        UMAccountLinkingViewData.NextStep.NavigateToDTCLogin,
        UMAccountLinkingViewData.NextStep.NavigateToBDULogin
    ).contains((viewDataState.value as? UMAccountLinkingViewData.Error)?.nextStepToContinue) ||
            viewDataState.value is UMAccountLinkingViewData.Success

    override val legalFooterViewModel get() = legalFooter

    override val topAppBarContent get() = topAppBar

    override fun onBackPressed() {
        // Passes true only when the cached view data is Success, so a back press while Pending or
        // after an Error passes false.
        listener.navigateBack(viewDataState.value is UMAccountLinkingViewData.Success)
    }

    override fun updateToken(token: Token.Value) {
        tokenFlow.value = token
    }
}
