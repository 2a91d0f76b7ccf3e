package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.model.usermanagement.MagicLink
import com.evtara.media.sdk.model.usermanagement.MigrationCode
import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.um.jwt.JWT
import com.evtara.media.um.model.AccessToken
import com.evtara.media.um.model.Account
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Linking a TV provider sign-in into the signed-in site account, through the migration of the provider account. */
class UMAccountLinkingUseCaseImplTest {

    private fun token(accountId: String, site: Boolean, authorities: List<String>) = Token.Value(
        accessToken = "access-$accountId",
        accessTokenJWT = JWT("", "", ""),
        accessTokenInfo = AccessToken(
            account = if (site) Account("ACTIVE") else null,
            authorities = authorities,
            scope = emptyList(),
            bduProviderName = if (site) null else "bell",
            accountId = accountId,
            localization = "en",
        ),
        refreshToken = "refresh",
        createdDate = 0,
        expiresInSeconds = 3600,
    )

    private val siteToken = token("site", site = true, authorities = emptyList())
    private val providerToken = token("provider", site = false, authorities = listOf("cable_tsn"))

    /** User management's migration: the provider account's code, moved into the site account, signs in as [migrated]. */
    private class Migration(private val migrated: Token.Value) : UMAccountRepository {
        val calls = mutableListOf<String>()
        override suspend fun getMigrationCode(token: Token.Value) = MigrationCode("code-${token.accessToken}").also { calls += "code" }
        override suspend fun migrate(token: Token.Value, migrationCode: MigrationCode) =
            MagicLink("link-${token.accessToken}-${migrationCode.code}").also { calls += "migrate" }
        override suspend fun getToken(magicLinkToken: String) = migrated.also { calls += "login $magicLinkToken" }
        override suspend fun getLinkedBduList(token: Token.Value): DataState<List<LinkedBDU>, Throwable> = error("not part of this test")
        override suspend fun expireBdu(token: Token.Value, providerId: String): DataState<Unit, Throwable> = error("not part of this test")
        override suspend fun unlinkBdu(token: Token.Value): DataState<Unit, Throwable> = error("not part of this test")
    }

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private fun link(repository: Migration, persisted: MutableList<Token.Value>, entitlements: List<String>) = runBlocking {
        val tokenRepository = fake<TokenRepository> { name, args ->
            if (name == "persistToken") persisted += args!![0] as Token.Value else error("TokenRepository.$name")
        }
        UMAccountLinkingUseCaseImpl(
            i18N = DefaultI18N(),
            umAccountMigrationUseCase = UMAccountMigrationUseCaseImpl(
                repository,
                tokenRepository,
                fake<UmAuthenticationUseCase> { name, _ -> if (name == "getCurrentToken") siteToken else error("UmAuthenticationUseCase.$name") },
            ),
            umUnlinkBduUseCase = fake<UMUnlinkBduUseCase> { name, _ -> error("UMUnlinkBduUseCase.$name") },
            tokenRepository = tokenRepository,
        ).linkAccounts(providerToken, entitlements, AccountLinkingNavigationData.Type.LINK).toList()
    }

    @Test
    fun theMigratedSiteAccountIsKeptAndGoesOnToThePlansWhenItLacksTheEntitlementAsked() {
        val migrated = token("site", site = true, authorities = listOf("cable_tsn"))
        val repository = Migration(migrated)
        val persisted = mutableListOf<Token.Value>()

        val states = link(repository, persisted, entitlements = listOf("tsn_plus"))

        assertEquals(listOf("code", "migrate", "login link-access-site-code-access-provider"), repository.calls)
        assertEquals(listOf(migrated), persisted)
        val success = states.last() as UMAccountLinkingViewData.Success
        assertEquals(UMAccountLinkingViewData.Pending, states.first())
        assertEquals(listOf("cable_tsn"), success.entitlements)
        assertEquals(UMAccountLinkingViewData.NextStep.NavigateToPlanSelection(listOf("tsn_plus")), success.nextStep)
    }

    @Test
    fun aMigrationIntoAnotherAccountIsNotKeptAndOffersToSwitchOrKeepTheSignedInOne() {
        val persisted = mutableListOf<Token.Value>()

        val error = link(Migration(token("other", site = true, authorities = emptyList())), persisted, emptyList()).last() as UMAccountLinkingViewData.Error

        assertEquals(emptyList<Token.Value>(), persisted)
        assertEquals("APP.101", error.code)
        assertEquals(UMAccountLinkingViewData.NextStep.ReplaceToken, error.nextStepToContinue)
        assertEquals(UMAccountLinkingViewData.NextStep.KeepPreviousToken, error.nextStepToStop)
    }
}
