package com.evtara.media.um.bdu

import com.evtara.media.um.di.umBootstrapModule
import com.evtara.media.um.di.umKoinModule
import com.evtara.media.um.model.Token
import com.evtara.media.um.resource.UMColorResource
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory
import com.dralanor.trikot.viewmodels.properties.Color
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Base64

/**
 * Signing in through a TV provider: the provider list and the provider's sign-in page that the um
 * module's factory builds (as UmBootstrapper loads it), down to the user-management API.
 */
@RunWith(RobolectricTestRunner::class)
class BduLoginTest {
    private val server = MockWebServer().apply { start() }

    private val bootstrap = umTestBootstrap(server.url("/um/").toString())
    private val colors = module {
        single<UmColorResourceProvider> { object : UmColorResourceProvider { override fun getColor(colorResource: UMColorResource) = Color(0, 0, 0) } }
    }
    private val factory = koinApplication(createEagerInstances = false) {
        modules(umBootstrapModule(bootstrap), umKoinModule(), colors)
    }.koin.get<UmViewModelControllerFactory>()

    private class Delegate : BduLoginProvidersNavigationDelegate, BduLoginNavigationDelegate {
        val logins = mutableListOf<String>()
        val retries = mutableListOf<Int>()
        val backs = mutableListOf<Triple<Boolean, String?, Token.Value?>>()
        var onRetry: (String) -> Unit = {}
        override fun navigateToBduLogin(serializedData: String) { logins += serializedData }
        override fun attemptRetry(attemptCount: Int, pageUrl: String) { retries += attemptCount; onRetry(pageUrl) }
        override fun navigateBack(success: Boolean, toastMessage: String?, token: Token.Value?) { backs += Triple(success, toastMessage, token) }
        override fun navigateBack() {}
        override fun navigateToWebUrl(url: String) {}
        override fun showDialog(serializedData: String) {}
        override fun showMessage(message: String) {}
    }

    @After
    fun stop() = server.shutdown()

    private fun <T> Publisher<T>.latest(): T? {
        var latest: T? = null
        subscribe(object : Subscriber<T> {
            override fun onSubscribe(s: Subscription) = s.request(Long.MAX_VALUE)
            override fun onNext(t: T) { latest = t }
            override fun onError(t: Throwable) {}
            override fun onComplete() {}
        })
        return latest
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 180_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun jwt(payload: String): String =
        listOf("""{"alg":"HS256","typ":"JWT"}""", payload)
            .joinToString(".") { Base64.getEncoder().encodeToString(it.toByteArray()) } + ".signature"

    private fun tokenResponse() = MockResponse().setBody(
        """{"access_token": "${jwt("""{"authorities":[],"scope":[],"account_id":"42","localization":"en"}""")}",
            "refresh_token": "refresh", "expires_in": 3600}""",
    )

    private fun loginData(delegate: Delegate, providerUrl: String = "https://beta.tv/login") = Json.encodeToString(
        BduLoginNavigationData.serializer(),
        BduLoginNavigationData(providerUrl, SUCCESS_URL, FAIL_URL, listOf(BDULoginOptions.PERSIST_TOKEN)),
    )

    @Test
    fun aProviderFoundByNameOpensItsSignInWhoseSuccessPageHandsTheTokenBack() {
        server.enqueue(
            MockResponse().setBody(
                """{"successUrl":"$SUCCESS_URL","failUrl":"$FAIL_URL","bdus":[
                    {"id":"a","displayName":"Alpha TV","logo":"https://img/a.png","url":"https://alpha.tv/login"},
                    {"id":"b","displayName":"Beta Cable","logo":"https://img/b.png","url":"https://beta.tv/login"}]}""",
            ),
        )
        val delegate = Delegate()
        val providers = factory.bduLoginProvidersViewModelController("").also { it.navigationDelegate = delegate }
        providers.viewModel.searchInput.setUserInput(" beta")
        waitFor { providers.viewModel.grid.elements.latest().orEmpty().isNotEmpty() }

        providers.viewModel.grid.elements.latest()!!.single().action.latest()!!.execute()
        val loginData = Json.decodeFromString(BduLoginNavigationData.serializer(), delegate.logins.single())
        assertEquals("https://beta.tv/login", loginData.providerUrl)
        assertEquals(SUCCESS_URL, loginData.successUrl)
        assertEquals(listOf(BDULoginOptions.PERSIST_TOKEN), loginData.options)
        assertEquals("/um/api/bdu/v1/providers", server.takeRequest().path)

        server.enqueue(tokenResponse())
        val login = factory.bduLoginViewModelController(delegate.logins.single()).also { it.navigationDelegate = delegate }
        assertEquals("https://beta.tv/login", login.viewModel.url.latest())
        login.viewModel.onPageFinished("https://beta.tv/login/step2")
        login.viewModel.onPageFinished("$SUCCESS_URL?magic_link_token=m1")
        waitFor { delegate.backs.isNotEmpty() }

        val (success, _, token) = delegate.backs.single()
        assertTrue(success)
        assertEquals("42", token!!.accessTokenInfo.accountId)
        assertTrue(server.takeRequest().body.readUtf8().contains("m1"))
    }

    @Test
    fun aFailedTokenExchangeIsRetriedThreeTimesThenTheScreenClosesUnsigned() {
        repeat(4) { server.enqueue(MockResponse().setResponseCode(500)) }
        val delegate = Delegate()
        val login = factory.bduLoginViewModelController(loginData(delegate)).also { it.navigationDelegate = delegate }
        delegate.onRetry = { login.viewModel.onPageFinished(it) }

        login.viewModel.onPageFinished("$SUCCESS_URL?magic_link_token=m1")
        waitFor { delegate.backs.isNotEmpty() }

        assertEquals(listOf(1, 2, 3), delegate.retries)
        assertFalse(delegate.backs.single().first)
        assertEquals(4, server.requestCount)
    }

    @Test
    fun theErrorPageClosesTheScreenUnsignedWithoutAskingForAToken() {
        val delegate = Delegate()
        val login = factory.bduLoginViewModelController(loginData(delegate)).also { it.navigationDelegate = delegate }

        login.viewModel.onPageFinished("$FAIL_URL?reason=denied")

        assertFalse(delegate.backs.single().first)
        assertEquals(0, server.requestCount)
    }

    private companion object {
        const val SUCCESS_URL = "https://um.test/bdu/success"
        const val FAIL_URL = "https://um.test/bdu/fail"
    }
}
