package com.evtara.media.um.bdu

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import com.evtara.media.um.android.R
import com.evtara.media.um.LoginPortalActivity
import com.evtara.media.um.common.AuthenticationResultContract
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64
import java.util.concurrent.TimeUnit

/**
 * The sign-in portal's TV provider list (each provider's logo and name) and a provider's sign-in page, in the app (App's start hands user management its bootstrap and
 * the drawables of its images), down to the user-management API, which the content server setting points here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BduProvidersActivityTest {
    @get:Rule
    val appStatics = AppStartStatics()
    private val server = MockWebServer()

    @Before
    fun serveUserManagement() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.removePrefix(UM_API).substringBefore('?')) {
                // The list comes after the screen is bound, from the request's thread, as over a network.
                "bdu/v1/providers" -> MockResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS).setBody(
                    """{"successUrl":"$SUCCESS_URL","failUrl":"https://um.test/ko","bdus":[
                        {"id":"a","displayName":"Alpha TV","logo":"${server.url("/a.png")}","url":"https://alpha.tv/login"},
                        {"id":"b","displayName":"Beta Cable","logo":"${server.url("/b.png")}","url":"https://beta.tv/login"}]}""",
                )
                "/a.png", "/b.png" -> MockResponse().setBody(Buffer().write(Base64.getDecoder().decode(PNG)))
                "login/v2.1" -> MockResponse().setBody(
                    """{"access_token": "${jwt("""{"authorities":[],"scope":[],"account_id":"42","localization":"en"}""")}",
                        "refresh_token": "refresh", "expires_in": 3600}""",
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("content.server.url", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("content.server.url")
        server.shutdown()
    }

    @Test
    fun thePortalsTvProviderListIsSearchedAndASignInThroughOneEndsThePortalWithItsToken() {
        // The sign-in portal as the app opens it (NavigationUtils.launchLoginActivity); its TV provider button opens the list.
        val portal = Robolectric.buildActivity(LoginPortalActivity::class.java, LoginPortalActivity.intent(RuntimeEnvironment.getApplication())).setup().get()
        portal.binding.bduLoginButton.performClick()
        val providers = shadowOf(portal).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(BduProvidersActivity::class.java, providers).setup().get()
        waitFor { activity.binding.grid.adapter?.itemCount == 2 }
        // The search field's icon is user management's image, drawn from the app's provider.
        assertNotNull(activity.binding.searchIcon.drawable)
        activity.binding.searchInput.setText("beta")
        waitFor { activity.binding.grid.adapter?.itemCount == 1 }

        // The provider tapped opens its sign-in page, which loads the provider's page; the success page's token is exchanged and handed back.
        waitFor { activity.binding.grid.getChildAt(0)?.findViewById<TextView>(R.id.name)?.text?.toString() == "Beta Cable" }
        // With its logo, loaded from the list's url.
        waitFor { activity.binding.grid.getChildAt(0).findViewById<ImageView>(R.id.logo).drawable != null }
        activity.binding.grid.getChildAt(0).performClick()
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        val page = Robolectric.buildActivity(BduLoginActivity::class.java, login).setup().get()
        val webView = page.binding.loginBduWebview
        assertEquals("https://beta.tv/login", shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).webViewClient.onPageFinished(webView, "$SUCCESS_URL?magic_link_token=m1")
        waitFor { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val result = AuthenticationResultContract().parseResult(Activity.RESULT_OK, shadowOf(page).resultIntent)
        assertEquals("42", (result as AuthenticationResultContract.Result.Success).token!!.accessTokenInfo.accountId)

        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, shadowOf(page).resultIntent)
        assertTrue(activity.isFinishing)
        shadowOf(portal).receiveResult(providers, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        assertTrue(portal.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(portal).resultCode)
    }

    /** Runs the main looper until [done] (the API answers on other threads). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 180_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun jwt(payload: String): String =
        listOf("""{"alg":"HS256","typ":"JWT"}""", payload)
            .joinToString(".") { Base64.getEncoder().encodeToString(it.toByteArray()) } + ".signature"

    private companion object {
        /** The app's user-management API (UmEnvironmentProduction, brand tsn) on the content server. */
        const val UM_API = "/um.media-platform.example/tsn/api/"
        const val SUCCESS_URL = "https://um.test/ok"
        /** A 1x1 PNG image. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
