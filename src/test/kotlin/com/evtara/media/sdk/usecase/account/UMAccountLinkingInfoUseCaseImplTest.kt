package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.model.usermanagement.MagicLink
import com.evtara.media.sdk.model.usermanagement.MigrationCode
import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.jwt.JWT
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.AccessToken
import com.evtara.media.um.model.Account
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The signed-in user's kind of account, as playback and the plans screen branch on it. */
class UMAccountLinkingInfoUseCaseImplTest {

    private val siteToken = Token.Value(
        accessToken = "access",
        accessTokenJWT = JWT("", "", ""),
        accessTokenInfo = AccessToken(
            account = Account("ACTIVE"),
            authorities = listOf("tsn_premium", "cable_tsn"),
            scope = emptyList(),
            accountId = "a1",
            localization = "en",
        ),
        refreshToken = "refresh",
        createdDate = 0,
        expiresInSeconds = 3600,
    )

    private class LinkedBdus(private val answer: DataState<List<LinkedBDU>, Throwable>) : UMAccountRepository {
        override suspend fun getMigrationCode(token: Token.Value): MigrationCode = error("not part of this test")
        override suspend fun migrate(token: Token.Value, migrationCode: MigrationCode): MagicLink = error("not part of this test")
        override suspend fun getToken(magicLinkToken: String): Token.Value = error("not part of this test")
        override suspend fun getLinkedBduList(token: Token.Value) = answer
        override suspend fun expireBdu(token: Token.Value, providerId: String): DataState<Unit, Throwable> = error("not part of this test")
        override suspend fun unlinkBdu(token: Token.Value): DataState<Unit, Throwable> = error("not part of this test")
    }

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun accountType(links: DataState<List<LinkedBDU>, Throwable>, storeOfSubscription: String) = runBlocking {
        UMAccountLinkingInfoUseCaseImpl(
            tokenRepository = fake<TokenRepository> { if (it == "getToken") just<Token>(siteToken) else error("TokenRepository.$it") },
            umAccountRepository = LinkedBdus(links),
            accountRepository = fake<AccountRepository> {
                if (it == "subscriptionInfo") just(DataState.data<List<UserSubscription>, Throwable>(listOf(UserSubscription(storeOfSubscription))))
                else error("AccountRepository.$it")
            },
            brand = Brands.TSN,
            subscriptionDialogInfoUseCase = fake<SubscriptionDialogInfoUseCase> { UmKWordTranslation.SUBSCRIPTION_MANAGE_ON_WEB_MESSAGE },
            umConfiguration = UmConfiguration(UmPlatform.ANDROID, UmBrand.TSN, fake<UmEnvironment> { error("UmEnvironment.$it") }),
        ).accountType.first { !it.isPending() }
    }

    @Test
    fun aSiteAccountWithAnExpiredProviderLinkSeparatesTheProvidersEntitlementsAndAsksWhereToManageTheSiteSubscription() {
        val state = accountType(DataState.data(listOf(LinkedBDU("bell", expired = true, entitlements = listOf("cable_tsn")))), "APPLE")

        val type = (state as DataState.Data).value as AccountType.DTCWithLinkedBDU
        assertTrue(type.bduLinkExpired)
        assertEquals(listOf("cable_tsn"), type.bduSubscriptions)
        assertEquals(listOf("tsn_premium"), type.dtcSubscriptions)
        assertEquals(UmKWordTranslation.SUBSCRIPTION_MANAGE_ON_WEB_MESSAGE, type.manageIAPDialogMessage)
    }

    @Test
    fun aSiteSubscriptionBoughtInThisAppsStoreNeedsNoMessage() {
        val state = accountType(DataState.data(listOf(LinkedBDU("bell", entitlements = listOf("cable_tsn")))), "GOOGLE")

        assertNull(((state as DataState.Data).value as AccountType.DTCWithLinkedBDU).manageIAPDialogMessage)
    }

    @Test
    fun withoutLinkedProvidersItIsASiteAccountAndAFailedReadIsAnError() {
        assertEquals(AccountType.DTC(listOf("tsn_premium", "cable_tsn")), (accountType(DataState.data(emptyList()), "GOOGLE") as DataState.Data).value)
        assertTrue(accountType(DataState.error(IllegalStateException("offline")), "GOOGLE") is DataState.Error)
    }
}
