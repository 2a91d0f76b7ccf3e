package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.usermanagement.isAccountLinked
import com.evtara.media.sdk.model.usermanagement.isLinkExpired
import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.model.subscriptions
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.KWordKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * The kind of account the signed-in user has, from the current token: none signed in, a TV provider
 * (BDU) account, a site (DTC) account, or a site account with provider accounts linked to it (read
 * from user management at each new token).
 */
@Single
class UMAccountLinkingInfoUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val umAccountRepository: UMAccountRepository,
    private val accountRepository: AccountRepository,
    private val brand: Brand,
    private val subscriptionDialogInfoUseCase: SubscriptionDialogInfoUseCase,
    private val umConfiguration: UmConfiguration,
) : UMAccountLinkingInfoUseCase {

    @OptIn(ExperimentalCoroutinesApi::class)
    override val accountType: Flow<DataState<AccountType, Throwable>> =
        tokenRepository.token.asFlow().distinctUntilChanged().transformLatest { token ->
            when {
                token !is Token.Value -> emit(DataState.data(AccountType.NotSet))
                token.accessTokenInfo.isDtcUser -> {
                    emit(DataState.pending())
                    emit(siteAccountType(token))
                }
                token.accessTokenInfo.isBduUser -> emit(DataState.data(AccountType.BDU(token.accessTokenInfo.subscriptions)))
                else -> emit(DataState.data(AccountType.NotSet))
            }
        }

    private suspend fun siteAccountType(token: Token.Value): DataState<AccountType, Throwable> {
        val linkedBdus = when (val links = umAccountRepository.getLinkedBduList(token)) {
            is DataState.Data -> links.value
            is DataState.Error -> return DataState.error(links.error)
            is DataState.Pending -> return DataState.pending()
        }
        val subscriptions = token.accessTokenInfo.subscriptions
        if (!isAccountLinked(linkedBdus)) return DataState.data(AccountType.DTC(subscriptions))
        val bduSubscriptions = linkedBdus.flatMap { it.entitlements }.distinct()
        val dtcSubscriptions = subscriptions.filterNot { it in bduSubscriptions }
        return DataState.data(
            AccountType.DTCWithLinkedBDU(
                bduLinkExpired = isLinkExpired(linkedBdus),
                bduSubscriptions = bduSubscriptions,
                dtcSubscriptions = dtcSubscriptions,
                manageIAPDialogMessage = if (dtcSubscriptions.isEmpty()) null else manageSubscriptionMessage(),
            )
        )
    }

    /**
     * A site subscription the user already pays for must be managed where it was bought before the
     * provider's plans apply: no message when it was bought in this app's store (the app manages it),
     * else where to manage it.
     */
    private suspend fun manageSubscriptionMessage(): KWordKey? {
        val subscriptions = accountRepository.subscriptionInfo().asFlow().first { it !is DataState.Pending }
        val userSubscriptions = (subscriptions as? DataState.Data)?.value ?: return null
        return if (userSubscriptions.any { it.isIAP(umConfiguration.platform.store) }) {
            null
        } else {
            subscriptionDialogInfoUseCase.getDialogMessage(userSubscriptions)
        }
    }
}
