package com.evtara.media.sdk.usecase.welcome

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusData
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCase
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase
import com.evtara.media.sdk.usecase.iap.impl.RestorePurchaseUseCaseImpl
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelListener
import com.evtara.media.um.jwt.JWT
import com.evtara.media.um.model.AccessToken
import com.evtara.media.um.model.Account
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account welcome page: its texts and buttons follow the signed-in account and the entitlements the content asks. */
class AccountWelcomeUseCaseImplTest {

    private val siteToken = Token.Value(
        accessToken = "access",
        accessTokenJWT = JWT("", "", ""),
        accessTokenInfo = AccessToken(account = Account("ACTIVE"), authorities = emptyList(), scope = emptyList(), accountId = "a1", localization = "en"),
        refreshToken = "refresh",
        createdDate = 0,
        expiresInSeconds = 3600,
    )

    private val welcome = AccountWelcomeConfiguration(
        loggedOutOfferMainPlanTitle = "Get TSN",
        loggedOutOfferMainPlanFirstButtonText = "SUBSCRIBE",
        loggedOutOfferAdditionalPlanTitle = "Get more",
        bduRefreshTokenTitle = "Reconnect your provider",
    )

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private fun useCase(token: Token, linkedBdus: List<LinkedBDU> = emptyList()) = AccountWelcomeUseCaseImpl(
        configurationUseCase = fake<ConfigurationUseCase> { name, _ ->
            when (name) {
                "getConfiguration" -> Configuration(accountWelcomePage = welcome).just()
                "isAccountLinkingEnabled" -> true
                else -> error("ConfigurationUseCase.$name")
            }
        },
        umAuthenticationUseCase = fake<UmAuthenticationUseCase> { name, _ -> if (name == "getToken") token.just() else error("UmAuthenticationUseCase.$name") },
        providersUseCase = fake<BduProvidersUseCase> { name, _ -> error("BduProvidersUseCase.$name") },
        i18N = DefaultI18N(),
        brand = Brands.TSN,
        restorePurchaseUseCase = RestorePurchaseUseCaseImpl(
            fake<TokenRepository> { name, _ -> error("TokenRepository.$name") },
            fake<InAppPurchaseRepository> { name, _ -> error("InAppPurchaseRepository.$name") },
            fake<VerifyIAPReceiptUseCase> { name, _ -> error("VerifyIAPReceiptUseCase.$name") },
            DefaultI18N(),
        ),
        umAccountLinkingStatusUseCase = fake<UMAccountLinkingStatusUseCase> { name, _ ->
            if (name == "checkLinkingStatus") flowOf(UMAccountLinkingStatusData.Success(linkedBdus)) else error("UMAccountLinkingStatusUseCase.$name")
        },
    )

    @Test
    fun signedOutTheMainChannelIsOfferedAndSubscribingOpensItsPlans() = runBlocking {
        val useCase = useCase(Token.NotSet)
        val calls = mutableListOf<String>()
        val listener = fake<AccountWelcomeViewModelListener> { name, args -> calls += "$name ${args?.joinToString().orEmpty()}"; Unit }

        assertEquals("Get TSN", useCase.getWelcomeScreenData(listOf("tsn"), false).first().title)
        assertEquals("Get more", useCase.getWelcomeScreenData(listOf("tsnp"), false).first().title)
        val actions = useCase.getWelcomeScreenActions(listOf("tsn"), false, listener).first { it !is DataState.Pending }
        (actions as DataState.Data).value.firstButtonAction()

        assertEquals("setIntent LOGIN", calls[0])
        assertTrue(calls[1], calls[1].startsWith("navigateToDTCPlanList ") && calls[1].contains("\"tsn\""))
    }

    @Test
    fun aSiteAccountWhoseProviderLinkExpiredIsAskedToReconnectIt() = runBlocking {
        val data = useCase(siteToken, listOf(LinkedBDU("bell", expired = true))).getWelcomeScreenData(listOf("tsn"), false).first()

        assertEquals("Reconnect your provider", data.title)
    }
}
