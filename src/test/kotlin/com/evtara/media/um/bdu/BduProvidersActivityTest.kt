package com.evtara.media.um.bdu

import android.app.Activity
import android.content.Intent

import com.evtara.media.um.bootstrap.UmBootstrapper
import com.evtara.media.um.common.AuthenticationResultContract
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The BDU provider screen as the login portal opens it, with user management started as UmBootstrapper starts it. */
@RunWith(RobolectricTestRunner::class)
class BduProvidersActivityTest {
    private val server = MockWebServer().apply { start() }

    @Before
    fun startUserManagement() = startTestUserManagement(server.url("/um/").toString())

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theProvidersAreListedAndASignInThroughOneEndsTheScreenWithItsToken() {
        // The list comes after the screen is bound, from the request's thread, as over a network.
        server.enqueue(
            MockResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS).setBody(
                """{"successUrl":"https://um.test/ok","failUrl":"https://um.test/ko","bdus":[
                    {"id":"a","displayName":"Alpha TV","logo":"https://img/a.png","url":"https://alpha.tv/login"},
                    {"id":"b","displayName":"Beta Cable","logo":"https://img/b.png","url":"https://beta.tv/login"}]}""",
            ),
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), BduProvidersActivity::class.java)
        val activity = Robolectric.buildActivity(BduProvidersActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        while (activity.binding.grid.adapter?.itemCount != 2 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(2, activity.binding.grid.adapter?.itemCount)

        activity.navigateToBduLogin("""{"providerUrl":"https://beta.tv/login","successUrl":"https://um.test/ok","errorUrl":"https://um.test/ko","options":[]}""")
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BduLoginActivity::class.java.name, login.intent.component?.className)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(null))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
