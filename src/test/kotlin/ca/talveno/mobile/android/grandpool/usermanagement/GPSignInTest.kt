package ca.talveno.mobile.android.grandpool.usermanagement

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.evtara.media.um.android.R
import com.evtara.media.um.bdu.startTestUserManagement
import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.evtara.media.um.dtc.subscribe.UmCreateNavigationData
import java.util.Base64
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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

    @Before
    fun startUserManagement() = startTestUserManagement(server.url("/um/").toString())

    @After
    fun stop() {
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

        portal.binding.dtcLoginButton.performClick()
        assertEquals(GPDTCLoginPortalActivity::class.java.name, shadowOf(portal).nextStartedActivityForResult?.intent?.component?.className)

        // "Not a member?": the game creates an account (it sells no subscription).
        portal.binding.subscribeButton.performClick()
        assertEquals(GPCreateAccountActivity::class.java.name, shadowOf(portal).nextStartedActivityForResult?.intent?.component?.className)
    }

    @Test
    fun aMemberSignsInWithHisPasswordOnTheGamesLoginAndItClosesSignedIn() {
        // The account service knows the email, then signs him in.
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(tokenResponse())
        val login = Robolectric.buildActivity(GPDTCLoginActivity::class.java, continueFromThePortalWith("pooler@example.com")).setup().get()

        login.binding.passwordInput.setText("Secret123!")
        login.binding.loginButton.performClick()
        waitFor { login.isFinishing }

        assertEquals("/um/api/login/v2.1", List(2) { server.takeRequest().path }.last())
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun aNewMemberCreatesHisAccountThenConfirmsHisEmailOnTheGamesScreens() {
        val answers = mapOf(
            "POST /um/api/account/v1/register" to MockResponse().setBody("""{"email": "new@example.com", "email_verification_status": "UNVERIFIED"}"""),
            "POST /um/api/login/v2.1" to tokenResponse(),
            "POST /um/api/account/v1/email-verification" to MockResponse(),
            "GET /um/api/account/v1/email-verification" to MockResponse().setBody("""{"status": "UNVERIFIED"}"""),
            "POST /um/api/account/v1/email-verification/confirm" to MockResponse(),
        )
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers["${request.method} ${request.path}"] ?: MockResponse().setResponseCode(404)
        }
        // The game's account creation hands the email on to its password screen.
        val data = Json.encodeToString(UmCreateNavigationData.serializer(), UmCreateNavigationData("new@example.com", listOf(CreateAccountOptions.PERSIST_TOKEN)))
        val passwordScreen = Robolectric.buildActivity(GPCreatePasswordActivity::class.java, GPCreatePasswordActivity.intent(RuntimeEnvironment.getApplication(), data)).setup().get()
        passwordScreen.binding.createPassword.passwordInput.setText("Secret123!")
        passwordScreen.binding.phoneInput.editText!!.setText("5145550199")
        passwordScreen.binding.createPassword.createButton.performClick()

        // Created, his email is still to verify: the game's confirmation screen asks for the code sent to him.
        var next: Intent? = null
        waitFor { shadowOf(passwordScreen).nextStartedActivityForResult?.intent?.also { next = it } != null }
        assertEquals(GPUmDtcEmailConfirmationActivity::class.java.name, next?.component?.className)
        val confirmation = Robolectric.buildActivity(GPUmDtcEmailConfirmationActivity::class.java, next).setup().get()
        confirmation.findViewById<ViewGroup>(R.id.input_texts).children.forEachIndexed { index, digit -> (digit as EditText).setText("${index + 1}") }
        confirmation.findViewById<View>(R.id.verify_button).performClick()
        // Confirmed, the screen closes signed in, back to the game.
        waitFor { confirmation.findViewById<View>(R.id.button) != null }
        confirmation.findViewById<View>(R.id.button).performClick()
        waitFor { confirmation.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).resultCode)
    }

    /** Opens the game's sign-in portal, types [email] and taps continue; gives the screen it starts for a result. */
    private fun continueFromThePortalWith(email: String): Intent? {
        val portal = Robolectric.buildActivity(
            GPDTCLoginPortalActivity::class.java,
            GPDTCLoginPortalActivity.intent(RuntimeEnvironment.getApplication()),
        ).setup().get()
        portal.binding.emailAddressInput.setText(email)
        portal.binding.continueButton.performClick()

        var next: Intent? = null
        waitFor { shadowOf(portal).nextStartedActivityForResult?.intent?.also { next = it } != null }
        return next
    }

    private fun waitFor(done: () -> Boolean) = ca.talveno.mobile.android.waitFor { done().takeIf { it } }

    /** The account service's answer to a sign-in: a token for account 42. */
    private fun tokenResponse(): MockResponse {
        fun part(json: String) = Base64.getEncoder().encodeToString(json.toByteArray())
        val accessToken = part("""{"alg":"HS256","typ":"JWT"}""") + "." + part("""{"authorities":[],"scope":[],"account_id":"42","localization":"en"}""") + ".signature"
        return MockResponse().setBody("""{"access_token": "$accessToken", "refresh_token": "refresh", "expires_in": 3600}""")
    }
}
