package com.evtara.media.sdk.usecase.welcome

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusData
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCase
import com.evtara.media.sdk.usecase.iap.impl.RestorePurchaseUseCaseImpl
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelListener
import com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator.AccountLinkingOrchestrator
import com.evtara.media.um.bdu.BduLoginNavigationData
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.um.dtc.login.portal.DTCLoginPortalOptions
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * The account welcome page: its mode follows the signed-in account (none, a site (DTC) account, a TV provider (BDU)
 * sign-in) and the entitlements the content asks: the brand's main channel (the main plan) or only others (an
 * additional plan). A site account with a linked provider whose link expired is asked to reconnect it; one that may
 * still link a provider is offered to. The texts are the account welcome configuration's for the mode; the first button
 * subscribes, the second signs in (or links a provider), the third restores purchases.
 */
@Single
@Instrumented
internal class AccountWelcomeUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val umAuthenticationUseCase: UmAuthenticationUseCase,
    private val providersUseCase: BduProvidersUseCase,
    private val i18N: I18N,
    private val brand: Brand,
    private val restorePurchaseUseCase: RestorePurchaseUseCaseImpl,
    private val umAccountLinkingStatusUseCase: UMAccountLinkingStatusUseCase,
) : AccountWelcomeUseCase {

    /** The mode and what decided it: the signed-in token and its account's linked providers. */
    private data class WelcomeState(val mode: AccountWelcomeMode, val token: Token.Value?, val linkedBdus: List<LinkedBDU>)

    override fun getWelcomeScreenData(missingEntitlements: List<String>, forceAccountLinking: Boolean): Flow<AccountWelcomeViewData> =
        welcomeState(missingEntitlements, forceAccountLinking)
            .combine(configurationUseCase.configuration.asFlow()) { state, configuration ->
                configuration.accountWelcomePage.toViewData(state)
            }

    override fun getWelcomeScreenActions(
        missingEntitlements: List<String>,
        forceAccountLinking: Boolean,
        listener: AccountWelcomeViewModelListener
    ): Flow<DataState<AccountWelcomeViewActions, Throwable>> =
        welcomeState(missingEntitlements, forceAccountLinking)
            .map { state -> DataState.data<AccountWelcomeViewActions, Throwable>(state.toViewActions(missingEntitlements, listener)) }
            .onStart { emit(DataState.pending()) }
            .catch { emit(DataState.error(it)) }

    private fun welcomeState(missingEntitlements: List<String>, forceAccountLinking: Boolean): Flow<WelcomeState> =
        umAuthenticationUseCase.token.asFlow().flatMapLatest { token ->
            val signedIn = token as? Token.Value
            if (signedIn != null && signedIn.accessTokenInfo.isDtcUser) {
                linkedBdus(signedIn).map { linkedBdus ->
                    WelcomeState(mode(signedIn, linkedBdus, missingEntitlements, forceAccountLinking), signedIn, linkedBdus)
                }
            } else {
                flowOf(WelcomeState(mode(signedIn, emptyList(), missingEntitlements, forceAccountLinking), signedIn, emptyList()))
            }
        }

    /** The providers linked to the site account; none when the status cannot be had. */
    private fun linkedBdus(token: Token.Value): Flow<List<LinkedBDU>> =
        umAccountLinkingStatusUseCase.checkLinkingStatus(token)
            .filter { it !is UMAccountLinkingStatusData.Pending }
            .map { (it as? UMAccountLinkingStatusData.Success)?.response.orEmpty() }

    private fun mode(
        token: Token.Value?,
        linkedBdus: List<LinkedBDU>,
        missingEntitlements: List<String>,
        forceAccountLinking: Boolean
    ): AccountWelcomeMode {
        // The brand's first product is its main channel; the others come with additional plans.
        val offersMainPlan = missingEntitlements.isEmpty() || brand.productSkuValues.firstOrNull() in missingEntitlements
        val canLinkProvider = configurationUseCase.isAccountLinkingEnabled && linkedBdus.isEmpty()
        return when {
            token == null ->
                if (offersMainPlan) AccountWelcomeMode.LOGGED_OUT_OFFER_MAIN_PLAN else AccountWelcomeMode.LOGGED_OUT_OFFER_ADDITIONAL_PLAN
            token.accessTokenInfo.isDtcUser -> when {
                linkedBdus.any { it.expired } -> AccountWelcomeMode.BDU_REFRESH_TOKEN
                offersMainPlan -> if (canLinkProvider) AccountWelcomeMode.OFFER_MAIN_PLAN else AccountWelcomeMode.DTC_OFFER_MAIN_PLAN_ONLY
                else -> if (canLinkProvider) AccountWelcomeMode.DTC_OFFER_ADDITIONAL_PLAN else AccountWelcomeMode.DTC_OFFER_ADDITIONAL_PLAN_ONLY
            }
            forceAccountLinking -> AccountWelcomeMode.BDU_FORCE_LINK_ACCOUNT
            offersMainPlan -> AccountWelcomeMode.OFFER_MAIN_PLAN
            else -> AccountWelcomeMode.BDU_OFFER_ADDITIONAL_PLAN
        }
    }

    private fun AccountWelcomeConfiguration.toViewData(state: WelcomeState): AccountWelcomeViewData {
        val signedInDtc = state.token?.accessTokenInfo?.isDtcUser == true
        val base = AccountWelcomeViewData(backgroundImage = backgroundImage, backgroundImageLandscape = backgroundImageLandscape)
        return when (state.mode) {
            AccountWelcomeMode.LOGGED_OUT_OFFER_MAIN_PLAN -> base.copy(
                logoResource = imageResource(loggedOutOfferMainPlanLogoUrl), title = loggedOutOfferMainPlanTitle,
                titleBold = loggedOutOfferMainPlanTitleBold, firstButtonWarningLogo = imageResource(loggedOutOfferMainPlanFirstButtonWarningLogo),
                firstButtonWarningText = loggedOutOfferMainPlanFirstButtonWarningText, firstButtonText = loggedOutOfferMainPlanFirstButtonText,
                secondButtonWarningText = loggedOutOfferMainPlanSecondButtonWarningText, secondButtonText = loggedOutOfferMainPlanSecondButtonText,
                thirdButtonText = loggedOutOfferMainPlanThirdButtonText, endOfPageLink = loggedOutOfferMainPlanEndOfPageLink,
                endOfPageLinkText = loggedOutOfferMainPlanEndOfPageLinkText
            )
            AccountWelcomeMode.LOGGED_OUT_OFFER_ADDITIONAL_PLAN -> base.copy(
                logoResource = imageResource(loggedOutOfferAdditionalPlanLogoUrl), title = loggedOutOfferAdditionalPlanTitle,
                titleBold = loggedOutOfferAdditionalPlanTitleBold, firstButtonWarningLogo = imageResource(loggedOutOfferAdditionalPlanFirstButtonWarningLogo),
                firstButtonWarningText = loggedOutOfferAdditionalPlanFirstButtonWarningText, firstButtonText = loggedOutOfferAdditionalPlanFirstButtonText,
                secondButtonWarningText = loggedOutOfferAdditionalPlanSecondButtonWarningText, secondButtonText = loggedOutOfferAdditionalPlanSecondButtonText,
                thirdButtonText = loggedOutOfferAdditionalPlanThirdButtonText, endOfPageLink = loggedOutOfferAdditionalPlanEndOfPageLink,
                endOfPageLinkText = loggedOutOfferAdditionalPlanEndOfPageLinkText
            )
            AccountWelcomeMode.OFFER_MAIN_PLAN, AccountWelcomeMode.DTC_OFFER_MAIN_PLAN_ONLY -> base.copy(
                logoResource = imageResource(offerMainPlanLogoUrl), title = offerMainPlanTitle, titleBold = offerMainPlanTitleBold,
                firstButtonWarningLogo = imageResource(offerMainPlanFirstButtonWarningLogo), firstButtonWarningText = offerMainPlanFirstButtonWarningText,
                firstButtonText = offerMainPlanFirstButtonText, thirdButtonText = offerMainPlanThirdButtonText,
                endOfPageLink = offerMainPlanEndOfPageLink, endOfPageLinkText = offerMainPlanEndOfPageLinkText
            ).let { data ->
                // Only a mode that may still link (or, signed in with a provider, sign in to a site account) has the second button.
                if (state.mode == AccountWelcomeMode.DTC_OFFER_MAIN_PLAN_ONLY) data
                else data.copy(
                    secondButtonWarningText = if (signedInDtc) offerMainPlanSecondButtonWarningTextSignedInDTC else offerMainPlanSecondButtonWarningTextSignedInBDU,
                    secondButtonText = offerMainPlanSecondButtonText
                )
            }
            AccountWelcomeMode.DTC_OFFER_ADDITIONAL_PLAN, AccountWelcomeMode.DTC_OFFER_ADDITIONAL_PLAN_ONLY -> base.copy(
                logoResource = imageResource(offerAdditionalPlanLogoUrl), title = offerAdditionalPlanTitle, titleBold = offerAdditionalPlanTitleBold,
                firstButtonWarningLogo = imageResource(offerAdditionalPlanFirstButtonWarningLogo), firstButtonWarningText = offerAdditionalPlanFirstButtonWarningText,
                firstButtonText = offerAdditionalPlanFirstButtonText, thirdButtonText = offerAdditionalPlanThirdButtonText,
                endOfPageLink = offerAdditionalPlanEndOfPageLink, endOfPageLinkText = offerAdditionalPlanEndOfPageLinkText
            ).let { data ->
                if (state.mode == AccountWelcomeMode.DTC_OFFER_ADDITIONAL_PLAN_ONLY) data
                else data.copy(secondButtonWarningText = offerAdditionalPlanSecondButtonWarningText, secondButtonText = offerAdditionalPlanSecondButtonText)
            }
            AccountWelcomeMode.BDU_OFFER_ADDITIONAL_PLAN -> base.copy(
                logoResource = imageResource(bduOfferAdditionalPlanLogoUrl), title = bduOfferAdditionalPlanTitle,
                titleBold = bduOfferAdditionalPlanTitleBold, firstButtonWarningLogo = imageResource(bduOfferAdditionalPlanFirstButtonWarningLogo),
                firstButtonWarningText = bduOfferAdditionalPlanFirstButtonWarningText, firstButtonText = bduOfferAdditionalPlanFirstButtonText,
                secondButtonWarningText = bduOfferAdditionalPlanSecondButtonWarningText, secondButtonText = bduOfferAdditionalPlanSecondButtonText,
                thirdButtonText = bduOfferAdditionalPlanThirdButtonText, endOfPageLink = bduOfferAdditionalPlanEndOfPageLink,
                endOfPageLinkText = bduOfferAdditionalPlanEndOfPageLinkText
            )
            AccountWelcomeMode.BDU_REFRESH_TOKEN -> base.copy(
                logoResource = imageResource(bduRefreshTokenLogoUrl), title = bduRefreshTokenTitle, titleBold = bduRefreshTokenTitleBold,
                firstButtonWarningLogo = imageResource(bduRefreshTokenFirstButtonWarningLogo), firstButtonWarningText = bduRefreshTokenFirstButtonWarningText,
                firstButtonText = bduRefreshTokenFirstButtonText, secondButtonWarningText = bduRefreshTokenSecondButtonWarningText,
                secondButtonText = bduRefreshTokenSecondButtonText, thirdButtonText = bduRefreshTokenThirdButtonText,
                endOfPageLink = bduRefreshTokenEndOfPageLink, endOfPageLinkText = bduRefreshTokenEndOfPageLinkText
            )
            AccountWelcomeMode.BDU_FORCE_LINK_ACCOUNT -> base.copy(
                logoResource = imageResource(bduForceLinkLogoUrl), title = bduForceLinkTitle, titleBold = bduForceLinkTitleBold,
                firstButtonWarningLogo = imageResource(bduForceLinkFirstButtonWarningLogo), firstButtonWarningText = bduForceLinkFirstButtonWarningText,
                firstButtonText = bduForceLinkFirstButtonText, secondButtonWarningText = bduForceLinkSecondButtonWarningText,
                secondButtonText = bduForceLinkSecondButtonText, thirdButtonText = bduForceLinkThirdButtonText,
                endOfPageLink = bduForceLinkEndOfPageLink, endOfPageLinkText = bduForceLinkEndOfPageLinkText
            )
        }
    }

    /** The configuration names a logo by the app's image resource name. */
    private fun imageResource(name: String?): ZenvaZoImageResources? =
        name?.let { ZenvaZoImageResources.entries.firstOrNull { resource -> resource.name.equals(it, ignoreCase = true) } }

    private suspend fun WelcomeState.toViewActions(
        missingEntitlements: List<String>,
        listener: AccountWelcomeViewModelListener
    ): AccountWelcomeViewActions {
        val restorePurchase: suspend (() -> Unit) -> Unit = { onDone -> restorePurchase(listener); onDone() }
        return when (mode) {
            AccountWelcomeMode.LOGGED_OUT_OFFER_MAIN_PLAN, AccountWelcomeMode.LOGGED_OUT_OFFER_ADDITIONAL_PLAN -> AccountWelcomeViewActions(
                firstButtonAction = {
                    listener.setIntent(AccountLinkingOrchestrator.Intent.LOGIN)
                    listener.navigateToDTCPlanList(planListData(missingEntitlements))
                },
                secondButtonAction = {
                    listener.setIntent(AccountLinkingOrchestrator.Intent.LOGIN)
                    listener.navigateToDTCSignInScreen(dtcSignInData())
                },
                restorePurchaseAction = restorePurchase
            )
            AccountWelcomeMode.BDU_REFRESH_TOKEN -> {
                // The expired provider is signed in to again; its account is then relinked.
                val providerLogin = bduLoginData(linkedBdus.first { it.expired }.providerId)
                AccountWelcomeViewActions(
                    firstButtonAction = {
                        listener.setIntent(AccountLinkingOrchestrator.Intent.REFRESH)
                        listener.navigateToBDULoginScreen(providerLogin)
                    },
                    secondButtonAction = {
                        listener.setIntent(AccountLinkingOrchestrator.Intent.REPLACE_LINK)
                        listener.navigateToBDUProvidersSignInScreen(bduProvidersData())
                    },
                    restorePurchaseAction = restorePurchase
                )
            }
            AccountWelcomeMode.BDU_FORCE_LINK_ACCOUNT -> AccountWelcomeViewActions(
                firstButtonAction = {
                    listener.setIntent(AccountLinkingOrchestrator.Intent.LINK_ACCOUNT)
                    listener.navigateToDTCPlanList(planListData(missingEntitlements))
                },
                secondButtonAction = {
                    listener.setIntent(AccountLinkingOrchestrator.Intent.LINK_ACCOUNT)
                    listener.navigateToDTCSignInScreen(dtcSignInData())
                },
                restorePurchaseAction = restorePurchase
            )
            else -> AccountWelcomeViewActions(
                firstButtonAction = {
                    listener.setIntent(AccountLinkingOrchestrator.Intent.PLAY_VIDEO)
                    listener.navigateToDTCPlanSelection(planListData(missingEntitlements))
                },
                secondButtonAction = {
                    // A site account links a provider; a provider sign-in links to a site account.
                    listener.setIntent(AccountLinkingOrchestrator.Intent.LINK_ACCOUNT)
                    if (token?.accessTokenInfo?.isDtcUser == true) {
                        listener.navigateToBDUProvidersSignInScreen(bduProvidersData())
                    } else {
                        listener.navigateToDTCSignInScreen(dtcSignInData())
                    }
                },
                restorePurchaseAction = restorePurchase
            )
        }
    }

    private fun planListData(missingEntitlements: List<String>): String =
        JsonParserFactory.navigation.encodeToString(
            IAPListNavigationData.serializer(),
            IAPListNavigationData(
                subscriptionFilter = if (missingEntitlements.isEmpty()) {
                    IAPSubscriptionFilter.AllPlans
                } else {
                    IAPSubscriptionFilter.OtherPlans(IAPSubscriptionFilter.OtherPlans.FilterKey.ENTITLEMENTS, missingEntitlements)
                },
                entitlements = missingEntitlements
            )
        )

    private fun dtcSignInData(): String =
        JsonParserFactory.userManagement.encodeToString(
            UMDTCLoginPortalNavigationData.serializer(),
            UMDTCLoginPortalNavigationData(listOf(DTCLoginPortalOptions.NAV_BACK_BUTTON))
        )

    private fun bduProvidersData(): String =
        JsonParserFactory.userManagement.encodeToString(BduLoginProvidersNavigationData.serializer(), BduLoginProvidersNavigationData())

    private suspend fun bduLoginData(providerId: String): String {
        val providerViewData = providersUseCase.getBduProvider(providerId).asFlow().first()
        val provider = providerViewData.provider ?: error("No provider $providerId")
        return JsonParserFactory.userManagement.encodeToString(
            BduLoginNavigationData.serializer(),
            BduLoginNavigationData(provider.url, providerViewData.successUrl, providerViewData.errorUrl, emptyList())
        )
    }

    /** Restores the store's purchases and tells how it went; the success dialog's button closes the page. */
    private suspend fun restorePurchase(listener: AccountWelcomeViewModelListener) {
        val result = restorePurchaseUseCase.restorePurchase().asFlow().first { it !is DataState.Pending }
        listener.showDialog(
            if (result is DataState.Error) {
                DialogViewData(
                    title = i18N[KWordTranslation.IAP_RESTORE_PURCHASE_ERROR_TITLE],
                    message = restorePurchaseUseCase.getErrorMessage(result),
                    buttons = listOf(DialogButton(i18N[KWordTranslation.OK_BUTTON], DialogButtonType.CONFIRM_NORMAL))
                )
            } else {
                DialogViewData(
                    title = i18N[KWordTranslation.IAP_RESTORE_PURCHASE_SUCCESS_TITLE],
                    message = i18N[KWordTranslation.IAP_RESTORE_PURCHASE_SUCCESS_MESSAGE],
                    buttons = listOf(
                        DialogButton(
                            i18N[KWordTranslation.OK_BUTTON],
                            DialogButtonType.CONFIRM_NORMAL,
                            AccountWelcomeUseCase.SUCCESS_RESTORE_PURCHASE_CONFIRMATION
                        )
                    )
                )
            }
        )
    }
}
