package com.evtara.media.um.dtc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.modal.ModalActivity
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.waitForTexts
import androidx.fragment.app.FragmentActivity
import com.evtara.media.sdk.model.configuration.navigation.Navigation
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.navigation.menu.NavigationMenu
import com.evtara.media.sdk.model.configuration.navigation.page.SettingsPage
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration.SettingItem.StatefulButton
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration.SettingItem.StatefulLabel
import com.evtara.media.sdk.bootstrap.KoinBootstrap
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.LegalUrlsConfiguration
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.account.AccountConfiguration
import com.evtara.media.sdk.model.configuration.account.LegalFooterConfiguration
import com.evtara.media.um.accountconsolidation.AccountConsolidationActivity
import com.evtara.media.um.accountconsolidation.AccountConsolidationConfirmationActivity
import com.evtara.media.um.android.R
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The DTC account screens as the app opens them (App's start hands user management its bootstrap; the settings and the
 * video players open the DTC portal), down to the user-management API, which the content server setting points here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DtcAccountScreensTest {
    @get:Rule
    val appStatics = AppStartStatics()
    private val server = MockWebServer()
    private val cancellableManager = CancellableManager()
    private val answers = mutableMapOf<String, MockResponse>()
    private val requests = CopyOnWriteArrayList<String>()

    @Before
    fun serveUserManagement() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val call = "${request.method} ${request.path!!.removePrefix(UM_API).substringBefore('?')}"
                val body = request.body.readUtf8()
                requests += "$call $body"
                val grant = Regex("grant_type=(\\w+)").find(body)?.let { " ${it.groupValues[1]}" }.orEmpty()
                return answers[call + grant] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("content.server.url", server.url("/").toString())
    }

    @After
    fun stop() {
        cancellableManager.cancel()
        System.clearProperty("content.server.url")
        server.shutdown()
    }

    @Test
    fun aKnownEmailSignsInThroughThePortalAndTheAppKeepsTheTokenUntilTheSettingsSignOut() {
        answers["GET account/v1/email"] = MockResponse()
        answers["POST login/v2.1 password"] = tokenResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS)
        answers["GET /logo.png"] = MockResponse().setBody(Buffer().write(Base64.getDecoder().decode(PNG)))
        // The app's configuration gives the legal footer its texts, its logo and the terms page its link.
        val logo = server.url("/logo.png").toString()
        (app as App).serviceLocator.configurationRepository.setConfiguration(
            Configuration(
                account = AccountConfiguration(legalFooter = LegalFooterConfiguration("© Talveno", LocalizeText("Privacy:", "Vie privée :"), logo, LocalizeText("Terms", "Conditions"), LocalizeText("Policy", "Politique"))),
                legalUrls = LegalUrlsConfiguration.Value(termsAndConditions = LocalizeText("https://example.com/terms", "https://example.com/conditions")),
            ),
        )
        val portal = Robolectric.buildActivity(DTCLoginPortalActivity::class.java, DTCLoginPortalActivity.intent(app)).setup().get()
        // The portal shows the brand's logo and the e-mail field's icon (user management's images, drawn through the app's
        // provider) and its title.
        assertNotNull(portal.binding.navBarLogo.drawable)
        assertNotNull(portal.binding.emailAddressIcon.drawable)
        assertEquals(i18n[UmKWordTranslation.LOGIN_DTC_PORTAL_TITLE], portal.binding.title.text.toString())
        // Its legal footer: the copyright, then the terms link, which opens the configured page.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("© Talveno", portal.binding.legalFooter.findViewById<TextView>(R.id.left_label).text.toString())
        portal.binding.legalFooter.findViewById<TextView>(R.id.left_button).apply { assertEquals("Terms", text.toString()) }.performClick()
        assertEquals("https://example.com/terms", shadowOf(portal).nextStartedActivityForResult.intent.dataString)
        // Its logo is the configured image, loaded from its url.
        waitFor { portal.binding.legalFooter.findViewById<ImageView>(R.id.logo_image).drawable }
        assertTrue("GET /logo.png " in requests)
        val login = continueFromThePortalWith(portal, "fan@example.com")
        assertEquals(DTCLoginActivity::class.java.name, login.component?.className)

        val screen = Robolectric.buildActivity(DTCLoginActivity::class.java, login).setup().get()
        // Sign in waits for a password, then shows its spinner until the API answers.
        assertFalse(screen.binding.loginButton.isEnabled)
        signInWith(screen, "Secret123!")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.binding.loginButton.progress.visibility)
        waitFor { screen.isFinishing.takeIf { it } }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        shadowOf(portal).receiveResult(login, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertTrue(portal.isFinishing)
        assertEquals("42", (UmApp.instance.umServiceLocator.tokenRepository.currentToken as Token.Value).accessTokenInfo.accountId)
        assertTrue(requests.any { it.startsWith("POST login/v2.1") && "username=fan%40example.com" in it })

        // The settings' sign-out (their Logout dialog action) through the use case they inject.
        KoinBootstrap.getKoin().get<UmAuthenticationUseCase>().logout()
        assertFalse(UmApp.instance.umServiceLocator.tokenRepository.currentToken is Token.Value)
    }

    @Test
    fun theSignInScreensForgotPasswordSendsTheResetEmail() {
        answers["POST account/v1/reset-password"] = MockResponse()
        val login = Robolectric.buildActivity(
            DTCLoginActivity::class.java,
            DTCLoginActivity.intent(app, SIGN_IN),
        ).setup().get()
        login.binding.forgotPasswordButton.performClick()
        val reset = shadowOf(login).nextStartedActivity
        assertEquals(UmDtcResetPasswordActivity::class.java.name, reset.component?.className)

        val screen = Robolectric.buildActivity(UmDtcResetPasswordActivity::class.java, reset).setup().get()
        screen.binding.primaryButton.performClick()

        val sent = i18n[UmKWordTranslation.PASSWORD_RESET_COMPLETED]
        waitFor { screen.binding.messageLabel.text.toString().takeIf { it == sent } }
        assertEquals(listOf("""POST account/v1/reset-password {"email":"fan@example.com"}"""), requests.filter { "reset" in it })
    }

    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough to show the four rules
    fun aNewEmailCreatesTheAccountThenItsEmailIsConfirmedWithTheCodeSent() {
        answers["POST account/v1/register"] = MockResponse().setBody("""{"email":"new@example.com","email_verification_status":"EMAIL_SENT"}""")
        answers["POST login/v2.1 password"] = tokenResponse()
        // The first code sent is wrong.
        answers["POST account/v1/email-verification/confirm"] = MockResponse().setResponseCode(400)
        val portal = Robolectric.buildActivity(DTCLoginPortalActivity::class.java, DTCLoginPortalActivity.intent(app)).setup().get()
        // No account has the email (404): the portal goes on to the account's creation.
        val create = continueFromThePortalWith(portal, "new@example.com")
        assertEquals(CreatePasswordActivity::class.java.name, create.component?.className)

        val screen = Robolectric.buildActivity(CreatePasswordActivity::class.java, create).setup().get()
        // The rules, in their order (length, number, special character, uppercase), follow what is typed.
        screen.binding.createPassword.passwordInput.setText("secret12")
        shadowOf(Looper.getMainLooper()).idle()
        val rules = screen.binding.createPassword.rules.children.toList()
        assertEquals(i18n[UmKWordTranslation.CREATE_PASSWORD_RULE_RANGE_LABEL_FULL], rules[0].findViewById<TextView>(R.id.title).text.toString())
        assertEquals(
            listOf(R.drawable.ic_password_checkbox_check, R.drawable.ic_password_checkbox_check, R.drawable.ic_password_checkbox_uncheck, R.drawable.ic_password_checkbox_uncheck),
            rules.map { shadowOf(it.findViewById<ImageView>(R.id.icon).drawable).createdFromResId },
        )
        screen.binding.createPassword.passwordInput.setText("Secret123!")
        screen.binding.phoneInput.editText!!.setText("5145550199")
        screen.binding.createPassword.createButton.performClick()
        val confirmation = waitFor { shadowOf(screen).nextStartedActivityForResult?.intent }

        assertEquals(UmDtcEmailConfirmationActivity::class.java.name, confirmation.component?.className)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(requests.any { it.startsWith("POST account/v1/register") && "5145550199" in it })

        val confirm = Robolectric.buildActivity(UmDtcEmailConfirmationActivity::class.java, confirmation).setup().get()
        val errorImage = confirm.findViewById<ImageView>(R.id.error_image)
        assertEquals(View.GONE, errorImage.visibility)
        confirm.findViewById<ViewGroup>(R.id.input_texts).children.forEachIndexed { index, field -> (field as EditText).setText("${index + 1}") }
        confirm.findViewById<View>(R.id.verify_button).performClick()
        // A wrong code: its error shows, with the error icon.
        waitFor { errorImage.takeIf { it.visibility == View.VISIBLE } }
        assertNotNull(errorImage.drawable)
        assertEquals(i18n[UmKWordTranslation.VERIFICATION_EMAIL_ERROR_INVALID], confirm.findViewById<TextView>(R.id.error_fields).text.toString())
        answers["POST account/v1/email-verification/confirm"] = MockResponse()
        confirm.findViewById<View>(R.id.verify_button).performClick()

        // Confirmed: the success view takes the code's place.
        waitFor { confirm.findViewById<View>(R.id.button) }
        assertTrue(requests.any { it.startsWith("POST account/v1/email-verification/confirm") && "12345" in it })
    }

    @Test
    fun anAccountThatNeedsConsolidationGetsANewPasswordThenItsConfirmationEndsSignedIn() {
        answers["POST login/v2.1 password"] = tokenResponse(claims = ""","account":{"status":"NEEDS_CONSOLIDATION"}""")
        answers["PUT account/v1/password"] = MockResponse()
        val login = Robolectric.buildActivity(DTCLoginActivity::class.java, DTCLoginActivity.intent(app, SIGN_IN)).setup().get()
        signInWith(login, "Secret123!")
        val consolidation = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(AccountConsolidationActivity::class.java.name, consolidation.component?.className)

        val screen = Robolectric.buildActivity(AccountConsolidationActivity::class.java, consolidation).setup().get()
        screen.binding.createPassword.passwordInput.setText("NewSecret1!")
        screen.binding.createPassword.createButton.performClick()
        val confirmation = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(AccountConsolidationConfirmationActivity::class.java.name, confirmation.component?.className)
        assertTrue(requests.any { it.startsWith("PUT account/v1/password") && "Secret123!" in it && "NewSecret1!" in it })

        val confirmed = Robolectric.buildActivity(AccountConsolidationConfirmationActivity::class.java, confirmation).setup().get()
        confirmed.binding.closeButton.performClick()
        assertTrue(confirmed.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(confirmed).resultCode)
    }

    @Test
    fun aConsolidationRetriedAfterAFailedChangeOpensItsConfirmationOnce() {
        answers["POST login/v2.1 password"] = tokenResponse(claims = ""","account":{"status":"NEEDS_CONSOLIDATION"}""")
        answers["PUT account/v1/password"] = MockResponse().setResponseCode(500)
        val login = Robolectric.buildActivity(DTCLoginActivity::class.java, DTCLoginActivity.intent(app, SIGN_IN)).setup().get()
        signInWith(login, "Secret123!")
        val screen = Robolectric.buildActivity(AccountConsolidationActivity::class.java, waitFor { shadowOf(login).nextStartedActivity }).setup().get()
        screen.binding.createPassword.passwordInput.setText("NewSecret1!")
        screen.binding.createPassword.createButton.performClick()
        // The change fails: its error shows, and the user tries again.
        waitFor { screen.binding.createPassword.errorLabel.takeIf { it.visibility == View.VISIBLE } }
        answers["PUT account/v1/password"] = MockResponse()
        screen.binding.createPassword.createButton.performClick()

        assertEquals(AccountConsolidationConfirmationActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component?.className)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aSignedInTokenIsRefreshedWithItsRefreshTokenWhileTheAppIsInUse() {
        // As Android starts the app's process: App Startup's provider runs the process lifecycle's initializer.
        AppHost.start(app)
        answers["POST login/v2.1 password"] = tokenResponse(expiresIn = 2)
        answers["POST login/v2.1 refresh_token"] = tokenResponse(accountId = "43")
        // A screen in use: the app is in the foreground.
        Robolectric.buildActivity(DTCLoginPortalActivity::class.java, DTCLoginPortalActivity.intent(app)).setup()
        val tokens = UmApp.instance.umServiceLocator.tokenRepository
        tokens.fetchToken("fan@example.com", "Secret123!").subscribe(cancellableManager) {}

        // Half its lifetime gone (the environment's ratio), the kept token is replaced by the refreshed one.
        waitFor { (tokens.currentToken as? Token.Value)?.takeIf { it.accessTokenInfo.accountId == "43" } }
        assertTrue(requests.any { "grant_type=refresh_token&refresh_token=refresh" in it })
    }

    @Test
    fun theSettingsAccountSectionOffersASignedOutUserToSignInThenShowsHisEmailAndAsksForHisSubscriptionOnce() {
        answers["POST login/v2.1 password"] = tokenResponse(claims = ""","account":{"status":"ACTIVE"},"user_name":"fan@example.com"""")
        answers["GET account/v1/subscriptions"] = MockResponse().setBody("[]")
        val section = openSettingsSection("My account", "EMAIL", "AUTH_TOGGLE", "SUBSCRIPTION", "SUBSCRIPTION_MANAGE", "RESTORE_PURCHASES")
        // Signed out: no subscription (nothing asked), so the section shows its rows, the sign-in row among them.
        waitForTexts(section) { i18n[KWordTranslation.SETTINGS_SIGN_IN] in it }
        assertTrue(requests.none { it.startsWith("GET account/v1/subscriptions") })

        UmApp.instance.umServiceLocator.tokenRepository.fetchToken("fan@example.com", "Secret123!").subscribe(cancellableManager) {}
        waitForTexts(section) { "fan@example.com" in it && i18n[KWordTranslation.SETTINGS_SIGN_OUT] in it }
        // The section's rows share one answer: none of them asks again.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        Thread.sleep(500)
        assertEquals(1, requests.count { it.startsWith("GET account/v1/subscriptions") })
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private val i18n get() = KoinBootstrap.getKoin().get<DynamicI18N>().currentI18N

    /** Opens the settings as a screen's settings button does (the configuration's, holding a section [label] of [rows]) and taps that section. */
    private fun openSettingsSection(label: String, vararg rows: String): View {
        AppHost.start(app)
        val items = rows.map { if (it == "EMAIL" || it == "SUBSCRIPTION") StatefulLabel(it) else StatefulButton(it) }
        val settings = MenuSection(type = MenuSection.TYPE_SETTINGS, title = "Settings", pages = listOf(SettingsPage(title = "Settings")))
        val configuration = Configuration(
            navigation = Navigation.Value(NavigationMenu(bottomSections = listOf(settings))),
            settingsPageConfiguration = SettingsPageConfiguration(listOf(SettingsPageConfiguration.SectionButton(label = label, items = items))),
        )
        (app as App).setConfiguration(configuration)
        (app as App).serviceLocator.configurationRepository.setConfiguration(configuration)
        NavigationUtils.navigateToSettings(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), null)
        val page = Robolectric.buildActivity(ModalActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().window.decorView
        waitForTexts(page) { label in it }
        tapText(page, label)
        return page
    }

    /** Types [email] into the portal and taps continue; gives the screen it starts for a result. */
    private fun continueFromThePortalWith(portal: DTCLoginPortalActivity, email: String): Intent {
        portal.binding.emailAddressInput.setText(email)
        portal.binding.continueButton.performClick()
        return waitFor { shadowOf(portal).nextStartedActivityForResult?.intent }
    }

    /** Types [password] into the sign-in screen and taps sign in. */
    private fun signInWith(login: DTCLoginActivity, password: String) {
        login.binding.passwordInput.setText(password)
        login.binding.loginButton.performClick()
    }

    /** Runs the main looper until [value] (the API answers on other threads) gives one. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(3_600) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("nothing came within the wait")
    }

    private fun jwt(payload: String): String =
        listOf("""{"alg":"HS256","typ":"JWT"}""", payload)
            .joinToString(".") { Base64.getEncoder().encodeToString(it.toByteArray()) } + ".signature"

    private fun tokenResponse(accountId: String = "42", expiresIn: Int = 3600, claims: String = "") = MockResponse().setBody(
        """{"access_token": "${jwt("""{"authorities":[],"scope":[],"account_id":"$accountId","localization":"en"$claims}""")}",
            "refresh_token": "refresh", "expires_in": $expiresIn}""",
    )

    private companion object {
        /** The app's user-management API (UmEnvironmentProduction, brand tsn) on the content server. */
        const val UM_API = "/um.media-platform.example/tsn/api/"
        /** A 1x1 PNG image. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        const val SIGN_IN = """{"email":"fan@example.com","options":["PERSIST_TOKEN"]}"""
    }
}
