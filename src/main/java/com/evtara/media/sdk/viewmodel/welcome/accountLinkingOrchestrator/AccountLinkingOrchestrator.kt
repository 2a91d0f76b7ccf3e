/*
 * Forwards navigation requests from the account-linking screens to a navigationDelegate and
 * decides where to go once a token arrives. Screens call setIntent to record why the flow was
 * opened. tokenReceived then reads that stored intent together with the account-linking
 * configuration flag. It either finishes the flow, opens the account-linking screen with
 * serialized AccountLinkingNavigationData, or asks playbackAuthenticationUseCase which screen
 * comes next. The delegate has to be assigned before any call, since every forward is skipped
 * while it is null, and setIntent has to come before tokenReceived for the intent to take effect.
 */
package com.evtara.media.sdk.viewmodel.welcome.accountLinkingOrchestrator

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingFlowAware
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.containsAtLeastOneEntitlement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.encodeToString

@Instrumented
class AccountLinkingOrchestrator(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val missingEntitlements: List<String> = emptyList()
) : AccountLinkingFlowAware, AccountLinkingOrchestratorListener {
    /**
     * Every forward uses a safe call, so while this is null, navigation requests and the results
     * of tokenReceived are dropped without error.
     */
    var navigationDelegate: AccountLinkingOrchestratorNavigationDelegate? = null
    /**
     * Starts as NONE, in which tokenReceived does nothing unless account linking is disabled in
     * configuration; tokenReceived itself rewrites it after the link-related intents.
     */
    private var intent: Intent = Intent.NONE

    override fun setIntent(value: Intent) {
        intent = value
    }

    override fun navigateToBDULoginScreen(serializedData: String) {
        navigationDelegate?.navigateToBDULoginScreen(serializedData)
    }

    override fun navigateToBDUProvidersSignInScreen(serializedData: String) {
        navigationDelegate?.navigateToBDUProvidersSignInScreen(serializedData)
    }

    override fun navigateToDTCSignInScreen(serializedData: String) {
        navigationDelegate?.navigateToDTCSignInScreen(serializedData)
    }

    /**
     * The listener's DTC spelling maps onto the delegate's navigateToDtcPlanList; the same holds
     * for plan selection below.
     */
    override fun navigateToDTCPlanList(serializedData: String) {
        navigationDelegate?.navigateToDtcPlanList(serializedData)
    }

    override fun navigateToDTCPlanSelection(serializedData: String) {
        navigationDelegate?.navigateToDtcPlanSelection(serializedData)
    }

    override fun navigateToAccountLinking(serializedData: String) {
        navigationDelegate?.navigateToAccountLinking(serializedData)
    }

    override fun navigateToAccountWelcomeScreen(navigationData: AccountWelcomeNavigationData) {
        navigationDelegate?.navigateToAccountWelcomeScreen(navigationData)
    }

    override fun finishFlow() {
        navigationDelegate?.finishFlow()
    }

    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    /**
     * Branches first on the configuration flag, then on the stored intent; for example, with
     * intent LINK_ACCOUNT the delegate receives AccountLinkingNavigationData of type LINK holding
     * this token and missingEntitlements, and the intent becomes PLAY_VIDEO.
     */
    override fun tokenReceived(token: Token.Value) {
        // When linking is disabled the flow ends whatever the intent, and the intent is left
        // unchanged.
        if (!configurationUseCase.isAccountLinkingEnabled) {
            navigationDelegate?.finishFlow()
        } else
            when (intent) {
                Intent.REFRESH -> {
                    // Switching to PLAY_VIDEO means a later token goes through the entitlement and
                    // playback check rather than reopening account linking.
                    setIntent(Intent.PLAY_VIDEO)
                    navigationDelegate?.navigateToAccountLinking(
                        JsonParserFactory.navigation.encodeToString(
                            AccountLinkingNavigationData(
                                linkedToken = token,
                                entitlements = missingEntitlements,
                                type = AccountLinkingNavigationData.Type.REFRESH
                            )
                        )
                    )
                }
                Intent.LINK_ACCOUNT -> {
                    setIntent(Intent.PLAY_VIDEO)
                    navigationDelegate?.navigateToAccountLinking(
                        JsonParserFactory.navigation.encodeToString(
                            AccountLinkingNavigationData(
                                linkedToken = token,
                                entitlements = missingEntitlements,
                                type = AccountLinkingNavigationData.Type.LINK
                            )
                        )
                    )
                }
                Intent.REPLACE_LINK -> {
                    // Unlike REFRESH and LINK_ACCOUNT, a replaced link resets to NONE, so a later
                    // token is ignored while linking is enabled.
                    setIntent(Intent.NONE)
                    navigationDelegate?.navigateToAccountLinking(
                        JsonParserFactory.navigation.encodeToString(
                            AccountLinkingNavigationData(
                                linkedToken = token,
                                entitlements = missingEntitlements,
                                type = AccountLinkingNavigationData.Type.CHANGE_LINK
                            )
                        )
                    )
                }
                Intent.MANAGE_ACCOUNT, Intent.LOGIN, Intent.PLAY_VIDEO -> {
                    // A token already carrying one of the missing entitlements ends the flow
                    // without querying the next playback screen.
                    if (token.accessTokenInfo.containsAtLeastOneEntitlement(missingEntitlements)) {
                        navigationDelegate?.finishFlow()
                        return
                    }
                    // Owns the promise subscription; finally cancels it once the query has
                    // succeeded or failed.
                    val manager = CancellableManager()
                    Promise.from(
                        playbackAuthenticationUseCase.nextPlaybackScreen(missingEntitlements)
                            .observeOn(UIThreadDispatchQueue()),
                        manager
                    )
                            .onSuccess {
                                when (it) {
                                    // Play and ContactProviders end the flow; any other screen,
                                    // and any error from the query, leads to the account welcome
                                    // screen carrying missingEntitlements.
                                    PlaybackAuthenticationUseCase.NextPlaybackScreen.Play,
                                    PlaybackAuthenticationUseCase.NextPlaybackScreen.ContactProviders -> navigationDelegate?.finishFlow()
                                    else -> {
                                        navigationDelegate?.navigateToAccountWelcomeScreen(
                                            AccountWelcomeNavigationData(missingEntitlements)
                                        )
                                    }
                                }
                            }
                            .onError { navigationDelegate?.navigateToAccountWelcomeScreen(AccountWelcomeNavigationData(missingEntitlements)) }
                            .finally { manager.cancel() }
                }
                // No link action is pending, so the token causes no navigation.
                Intent.NONE -> {
                }
            }
    }

    override fun navigateToIAPPlanChangeScreen(iapListNavigationData: IAPListNavigationData?) {
        navigationDelegate?.navigateToIAPPlanChangeScreen(iapListNavigationData)
    }

    override fun navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData: ManageSubscriptionsNavigationData) {
        navigationDelegate?.navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData)
    }

    /**
     * REFRESH, LINK_ACCOUNT and REPLACE_LINK open account linking with types REFRESH, LINK and
     * CHANGE_LINK; MANAGE_ACCOUNT, LOGIN and PLAY_VIDEO share the entitlement and playback check;
     * NONE ignores tokens.
     */
    @Instrumented
    enum class Intent {
        REPLACE_LINK,
        LINK_ACCOUNT,
        LOGIN,
        MANAGE_ACCOUNT,
        PLAY_VIDEO,
        NONE,
        REFRESH,
    }
}
