package com.evtara.media.um.dtc.subscribe

import android.content.Intent
import android.os.Looper
import ca.talveno.mobile.android.grandpool.usermanagement.GPCreateAccountActivity
import ca.talveno.mobile.android.grandpool.usermanagement.GPCreatePasswordActivity
import com.evtara.media.um.bdu.startTestUserManagement
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.utils.KEY_SERIALIZED_DATA
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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

/** The sign up's email step (the pool game's create account opens it): the email is checked with the account API first. */
@RunWith(RobolectricTestRunner::class)
class UmCreateAccountViewModelControllerTest {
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

    /** Every request to the account API is answered with [status]. */
    private fun accountApiAnswers(status: Int) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(status)
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 180_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theGamesCreateAccountSendsAFreeEmailOnToTheGamesPasswordScreen() {
        accountApiAnswers(404)
        val screen = Robolectric.buildActivity(
            GPCreateAccountActivity::class.java,
            GPCreateAccountActivity.intent(RuntimeEnvironment.getApplication()),
        ).setup().get()
        // The screen shows its title, and continue is enabled once the typed email is valid.
        assertEquals(DefaultI18N()[UmKWordTranslation.CREATE_ACCOUNT_TITLE_LABEL], screen.binding.title.text.toString())
        screen.binding.emailAddressInput.setText("new@example.com")
        assertTrue(screen.binding.continueButton.isEnabled)
        screen.binding.continueButton.performClick()

        var next: Intent? = null
        waitFor { shadowOf(screen).nextStartedActivityForResult?.intent?.also { next = it } != null }

        assertEquals("/um/api/account/v1/email?email=new%40example.com", server.takeRequest().path)
        assertEquals(GPCreatePasswordActivity::class.java.name, next?.component?.className)
        assertEquals(
            UmCreateNavigationData("new@example.com", listOf(CreateAccountOptions.PERSIST_TOKEN)),
            Json.decodeFromString(UmCreateNavigationData.serializer(), next!!.getStringExtra(KEY_SERIALIZED_DATA)!!),
        )
    }

    @Test
    fun aTakenEmailStaysAndSaysSo() {
        accountApiAnswers(200)
        val controller = UmApp.instance.umServiceLocator.umViewModelControllerFactory.createAccountViewModelController("")
        val navigatedTo = mutableListOf<String>()
        controller.navigationDelegate = object : UmCreateAccountNavigationDelegate {
            override fun navigateToCreatePassword(createNavigationInfo: String) { navigatedTo += createNavigationInfo }
            override fun navigateToDtcLogin(serializedData: String) { navigatedTo += serializedData }
            override fun navigateBack() {}
            override fun navigateToWebUrl(url: String) {}
            override fun showDialog(serializedData: String) {}
            override fun showMessage(message: String) {}
        }
        val viewModel = controller.viewModel
        var hidden: Boolean? = null
        var text: String? = null
        viewModel.errorLabel.hidden.subscribe(cancellableManager) { hidden = it }
        viewModel.errorLabel.text.subscribe(cancellableManager) { text = it }
        viewModel.emailAddressInput.setUserInput("taken@example.com")
        viewModel.continueButton.action.first().subscribe(cancellableManager) { it.execute() }

        waitFor { !text.isNullOrEmpty() }

        assertEquals(false, hidden)
        assertEquals(DefaultI18N()[UmKWordTranslation.CREATE_ACCOUNT_EMAIL_EXIST_ERROR], text)
        assertTrue(navigatedTo.isEmpty())
    }
}
