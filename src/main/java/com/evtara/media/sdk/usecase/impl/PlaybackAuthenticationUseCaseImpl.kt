/*
 * Decides which screen should follow a playback request from the user's token, account-linking
 * state, store plans and configuration. The public nextPlaybackScreen overloads start from the
 * token stream and rebuild the decision for each new token. nextScreenForToken applies ordered
 * rules, and when account linking is enabled it hands off to accountLinkingSteps, which reacts to
 * the account type and may call checkBduEntitlements to compare store plans with the user's
 * provider subscriptions. canPlayAuthenticatedContent reduces the screen to a Boolean, and dialog
 * contents are built from localized strings and serialized to JSON.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.repository.IapPlanRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.account.AccountType
import com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.containsAtLeastOneEntitlement
import com.evtara.media.um.model.getSubscriptions
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Instrumented
@Single
internal class PlaybackAuthenticationUseCaseImpl(
    private val i18N: I18N,
    private val tokenUseCase: TokenUseCase,
    private val gameStatusUseCase: GenericTeamGameStatusUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val umAccountLinkingInfoUseCase: UMAccountLinkingInfoUseCase,
    private val iapPlanRepository: IapPlanRepository,
    private val brand: Brand
) : PlaybackAuthenticationUseCase {

    override fun nextPlaybackScreen(
        resourceCodes: List<String>,
        requireAuth: Boolean
    ): Publisher<PlaybackAuthenticationUseCase.NextPlaybackScreen> {
        // switchMap drops the publisher built for an earlier token, so only the decision for the
        // latest token keeps emitting.
        return tokenUseCase.token().switchMap { token ->
            nextScreenForToken(requireAuth, resourceCodes, token)
        }
    }

    override fun nextPlaybackScreen(eventVideoInfo: EventVideoInfo): Publisher<PlaybackAuthenticationUseCase.NextPlaybackScreen> {
        // Any EventVideoInfo other than Value yields Play without looking at the token at all.
        return when (eventVideoInfo) {
            is EventVideoInfo.Value -> {
                nextPlaybackScreen(
                    resourceCodes = eventVideoInfo.resourceCodes,
                    requireAuth = eventVideoInfo.requireAuth
                )
            }

            else -> {
                just(PlaybackAuthenticationUseCase.NextPlaybackScreen.Play)
            }
        }
    }

    /**
     * Emits true when a configured store plan covers one of the resource codes and grants an
     * entitlement the user's BDU subscriptions lack. Comparisons ignore case. For example, with
     * resource "A", BDU subscription "a" and plan entitlements ["A","B"], it emits true because
     * "B" is missing. With plan entitlements ["A"] only, it emits false.
     */
    internal fun checkBduEntitlements(
        resourceCodes: List<String>,
        bduSubscriptions: List<String>
    ): Publisher<Boolean> {
        // With no BDU subscriptions, every covering plan would add something, so it answers true
        // without fetching plans.
        if(bduSubscriptions.isEmpty()){
            return just(true)
        }
        // Pending states are skipped so that loading is not mistaken for a missing plan, which
        // would emit false.
        return iapPlanRepository.fetchPlans()
            .filter { !it.isPending() }
            .switchMap { iapPlansDataState ->
                val iapPlans = iapPlansDataState.value() ?: return@switchMap just(false)

                // The result is recomputed whenever the in-app purchase configuration emits.
                configurationUseCase.inAppPurchase.map {
                    // Configured plans with no store plan of the same SKU are dropped. When SKUs
                    // repeat, the first store plan wins.
                    it.subscriptionPlans.mapNotNull { plan ->
                        iapPlans.firstOrNull { iapPlan -> iapPlan.bundleStorePlanSku.lowercase() == plan.productSKU.lowercase() }
                    }.filter {
                        // Keeps only plans whose entitlements intersect the event's resource
                        // codes.
                        val hasMatchingEntitlement = it.entitlements.filter {
                            ents -> resourceCodes.any { res ->  res.lowercase() == ents.lowercase() }
                        }
                        hasMatchingEntitlement.isNotEmpty()
                    }.let { hasEntitlements ->
                        if(hasEntitlements.isEmpty()){
                            // bdu user doesn't have any entitlements matching event resource
                            // block the user entirely
                            return@map false
                        }else{
                            // The user is offered a purchase only if at least one covering plan
                            // has an entitlement outside their current BDU subscriptions.
                            hasEntitlements.any { plan ->
                                plan.entitlements.any { ent ->
                                    bduSubscriptions.none { userSubsc -> ent.lowercase() == userSubsc.lowercase() }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * transformLatest cancels the work for a previous account-type state when a new one arrives.
     * Pending emits nothing, so subscribers wait instead of seeing a screen.
     */
    private fun accountLinkingSteps(resourceCodes: List<String>): Flow<PlaybackAuthenticationUseCase.NextPlaybackScreen> {
        return umAccountLinkingInfoUseCase.accountType.transformLatest { state ->
            emitAll(
                when (state) {
                    is DataState.Error -> flowOf(PlaybackAuthenticationUseCase.NextPlaybackScreen.Error(state.error))
                    is DataState.Pending -> emptyFlow()
                    is DataState.Data -> when (val type = state.value) {
                        is AccountType.DTCWithLinkedBDU -> {
                            // An expired provider link sends the user back to sign in, before any
                            // dialog or plan check.
                            if(type.bduLinkExpired){
                                flowOf(PlaybackAuthenticationUseCase.NextPlaybackScreen.SignInOrSubscribe(resourceCodes))
                            }else type.manageIAPDialogMessage?.let {
                                flowOf(
                                    PlaybackAuthenticationUseCase.NextPlaybackScreen.ManageSubscriptionDialog(
                                        DialogViewData(
                                            title = i18N[KWordTranslation.SUBSCRIPTION_MANAGE_DIALOG_TITLE],
                                            message = i18N[it],
                                            buttons = listOf(
                                                DialogButton(
                                                    title = i18N[KWordTranslation.OK_BUTTON],
                                                    type = DialogButtonType.CONFIRM_NORMAL
                                                )
                                            )
                                        ).toJson()
                                    )
                                )
                            } ?: checkBduEntitlements(resourceCodes, type.bduSubscriptions).asFlow().map {
                                // If a purchase would help, a user with no DTC subscriptions is
                                // sent to Subscribe and one with subscriptions to ChangePlan.
                                // Otherwise they are sent to their provider.
                                if(it){
                                    if(type.dtcSubscriptions.isEmpty()) PlaybackAuthenticationUseCase.NextPlaybackScreen.Subscribe(resourceCodes)
                                    else PlaybackAuthenticationUseCase.NextPlaybackScreen.ChangePlan(resourceCodes)
                                }else {
                                    PlaybackAuthenticationUseCase.NextPlaybackScreen.ContactProviders
                                }
                            }
                        }

                        is AccountType.BDU ->
                            checkBduEntitlements(resourceCodes, type.subscriptions).asFlow().map {
                                // A BDU-only account that a store plan could extend is offered
                                // linking or an upgrade.
                                if(it){
                                    PlaybackAuthenticationUseCase.NextPlaybackScreen.LinkOrUpgrade(resourceCodes)
                                }else {
                                    PlaybackAuthenticationUseCase.NextPlaybackScreen.ContactProviders
                                }
                            }

                        else -> flowOf(PlaybackAuthenticationUseCase.NextPlaybackScreen.LinkOrUpgrade(resourceCodes))
                    }
                }
            )
        }
    }

    override fun canPlayAuthenticatedContent(
        resourceCodes: List<String>,
        requireAuth: Boolean
    ): Publisher<Boolean> {
        // Every non-Play screen maps to false, including Error, and a new value is emitted
        // whenever the token changes.
        return nextPlaybackScreen(resourceCodes, requireAuth).map {
            it.isPlayScreen()
        }
    }

    private fun PlaybackAuthenticationUseCase.NextPlaybackScreen.isPlayScreen(): Boolean {
        return this == PlaybackAuthenticationUseCase.NextPlaybackScreen.Play
    }

    /**
     * The order of checks decides the screen. When account linking is enabled and the token lacks
     * the entitlement, the BDU and DTC checks below are never reached.
     */
    private fun nextScreenForToken(
        requireAuth: Boolean,
        resourceCodes: List<String>,
        token: Token?
    ): Publisher<PlaybackAuthenticationUseCase.NextPlaybackScreen> {
        // Content that needs no auth, or has no resource codes, plays regardless of the token.
        if (!requireAuth || resourceCodes.isEmpty()) {
            return just(PlaybackAuthenticationUseCase.NextPlaybackScreen.Play)
        }
        // A missing token or any token that is not a Value is treated as signed out.
        if (token !is Token.Value) {
            return just(PlaybackAuthenticationUseCase.NextPlaybackScreen.SignInOrSubscribe(resourceCodes))
        }
        // Holding at least one of the resource codes as an entitlement is enough to play.
        if (containsAtLeastOneEntitlement(token.accessTokenInfo, resourceCodes)) {
            return just(PlaybackAuthenticationUseCase.NextPlaybackScreen.Play)
        } else if (configurationUseCase.isAccountLinkingEnabled) {
            return accountLinkingSteps(resourceCodes).asPublisher()
        }
        // Reached only with account linking disabled. A provider-only user is sent to their
        // provider.
        if (isBduUser(token.accessTokenInfo)) {
            return just(PlaybackAuthenticationUseCase.NextPlaybackScreen.ContactProviders)
        }
        if (isDtcUser(token.accessTokenInfo)) {
            // An empty subscription list means a DTC user who has never subscribed, for example []
            // leads to Subscribe while ["x"] leads to ChangePlan.
            val productId = getSubscriptions(token.accessTokenInfo)
            return if (productId.isEmpty()) {
                just(PlaybackAuthenticationUseCase.NextPlaybackScreen.Subscribe(resourceCodes))
            } else {
                just(PlaybackAuthenticationUseCase.NextPlaybackScreen.ChangePlan(resourceCodes))
            }
        }
        // A valid token that is neither BDU nor DTC falls back to the sign-in or subscribe screen.
        return just(PlaybackAuthenticationUseCase.NextPlaybackScreen.SignInOrSubscribe(resourceCodes))
    }

    /**
     * Builds the not-authorized dialog with a single confirm button and returns it as JSON.
     */
    override fun contactProviderDialogSerializedData(): String {
        return DialogViewData(
            title = i18N[KWordTranslation.ERROR_NOT_AUTHORIZED_TITLE],
            message = i18N[KWordTranslation.ERROR_NOT_AUTHORIZED_MESSAGE_LONG],
            buttons = listOf(
                DialogButton(
                    title = i18N[KWordTranslation.OK_BUTTON],
                    type = DialogButtonType.CONFIRM_NORMAL
                )
            )
        ).toJson()
    }
}
