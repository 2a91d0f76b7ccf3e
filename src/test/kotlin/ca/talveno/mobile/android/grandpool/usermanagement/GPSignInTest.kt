package ca.talveno.mobile.android.grandpool.usermanagement

import android.content.Intent
import android.os.Looper
import com.evtara.media.um.bdu.startTestUserManagement
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModel
import com.evtara.media.um.loginportal.UmLoginPortalViewModel
import com.evtara.media.um.viewmodel.component.mutable.UmMutableInputTextWithIconViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pool game's sign-in: its portal (user management's, as the game opens it) sends an email on to the game's login or account creation. */
@RunWith(RobolectricTestRunner::class)
class GPSignInTest {
    private val server = MockWebServer().apply { start() }
    private val cancellableManager = CancellableManager()

    @Before
    fun startUserManagement() = startTestUserManagement(server.url("/um/").toString())

    @After
    fun stop() {
        cancellableManager.cancel()
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aKnownEmailGoesOnToTheGamesOwnLoginScreen() {
        // The account service knows the email.
        server.enqueue(MockResponse().setResponseCode(200))

        val next = continueFromThePortalWith("pooler@example.com")

        assertEquals("/um/api/account/v1/email?email=pooler%40example.com", server.takeRequest().path)
        assertEquals(GPDTCLoginActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun anUnknownEmailGoesOnToTheGamesAccountCreation() {
        // A 404: no account has the email, so one is created for it.
        server.enqueue(MockResponse().setResponseCode(404))

        val next = continueFromThePortalWith("new@example.com")

        assertEquals(GPCreatePasswordActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theGamesLoginPortalSendsAnEmailLoginAndANewMemberToTheGamesScreens() {
        val portal = Robolectric.buildActivity(GPLoginPortalActivity::class.java).setup().get()
        val viewModel = portal.viewModel as UmLoginPortalViewModel

        viewModel.dtcLoginMultiLabelButton.action.first().subscribe(cancellableManager) { it.execute() }
        assertEquals(GPDTCLoginPortalActivity::class.java.name, shadowOf(portal).nextStartedActivityForResult?.intent?.component?.className)

        // "Not a member?": the game creates an account (it sells no subscription).
        viewModel.subscribeButton.action.first().subscribe(cancellableManager) { it.execute() }
        assertEquals(GPCreateAccountActivity::class.java.name, shadowOf(portal).nextStartedActivityForResult?.intent?.component?.className)
    }

    /** Opens the game's sign-in portal, types [email] and taps continue; gives the screen it starts for a result. */
    private fun continueFromThePortalWith(email: String): Intent? {
        val portal = Robolectric.buildActivity(
            GPDTCLoginPortalActivity::class.java,
            GPDTCLoginPortalActivity.intent(RuntimeEnvironment.getApplication()),
        ).setup().get()
        val viewModel = portal.viewModel as UmDTCLoginPortalViewModel
        (viewModel.emailAddressInput as UmMutableInputTextWithIconViewModel).userInput.value = email
        viewModel.continueButton.action.first().subscribe(cancellableManager) { it.execute() }

        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(portal).nextStartedActivityForResult
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(portal).nextStartedActivityForResult
        }
        return next?.intent
    }
}
