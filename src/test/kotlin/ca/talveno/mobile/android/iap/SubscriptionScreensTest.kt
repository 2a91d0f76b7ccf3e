package ca.talveno.mobile.android.iap

import android.content.Intent
import android.view.View
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.grandpool.GPAccountWelcomeActivity
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.waitForTexts
import ca.talveno.mobile.android.welcome.AccountWelcomeActivity
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.jwt.impl.JWTParserImpl
import com.evtara.media.um.model.response.LoginResponse
import com.evtara.media.um.model.response.toTokenValue
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.Base64
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The subscription screens as the app opens them (App's start, its controller factory), for a user who is not signed in
 * and has not paid (the Play billing stand-in holds no purchase).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SubscriptionScreensTest {
    @get:Rule
    val appStatics = AppStartStatics()

    private lateinit var app: App

    @Before
    fun startTheApp() {
        app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        val configuration = Configuration(
            accountWelcomePage = AccountWelcomeConfiguration(
                loggedOutOfferMainPlanTitle = "Get TSN", loggedOutOfferMainPlanFirstButtonText = "SUBSCRIBE",
                bduForceLinkTitle = "Link your account", bduForceLinkFirstButtonText = "LINK",
            ),
        )
        app.setConfiguration(configuration)
        app.serviceLocator.configurationRepository.setConfiguration(configuration)
    }

    @Test
    fun manageSubscriptionsCannotLoadASignedOutUsersSubscriptionsAndOffersARetry() {
        // As the settings open it.
        val screen = Robolectric.buildActivity(ManageSubscriptionsActivity::class.java, ManageSubscriptionsActivity.intent(app))
            .setup().get().window.decorView
        waitForTexts(screen) { listOf("Manage plan", "Your subscriptions could not be loaded.", "RETRY").all(it::contains) }

        // A retry asks again, with the same answer.
        tapText(screen, "RETRY")
        waitForTexts(screen) { "Your subscriptions could not be loaded." in it }
    }

    @Test
    fun theAccountWelcomeOffersASignedOutUserTheMissingChannelsPlans() {
        // As a page opens it for content whose channel the user lacks.
        val intent = AccountWelcomeActivity.intent(app, AccountWelcomeNavigationData(listOf("tsn")))
        val screen = Robolectric.buildActivity(AccountWelcomeActivity::class.java, intent).setup().get().window.decorView
        waitForTexts(screen) { "Get TSN" in it && "SUBSCRIBE" in it }

        tapText(screen, "SUBSCRIBE")
        assertEquals(IAPPlanListActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun thePoolGamesAccountWelcomeAsksAProvidersSubscriberToLinkHisAccount() {
        // A TV provider's subscriber is signed in.
        val payload = """{"authorities":[],"scope":[],"account_id":"42","localization":"en","bdu_provider":"Cable Co"}"""
        val jwt = listOf("""{"alg":"HS256","typ":"JWT"}""", payload).joinToString(".") { Base64.getEncoder().encodeToString(it.toByteArray()) } + ".signature"
        UmApp.instance.umServiceLocator.tokenRepository.persistToken(
            LoginResponse(accessToken = jwt, refreshToken = "refresh", expiresIn = 3600).toTokenValue(JWTParserImpl(), Json { ignoreUnknownKeys = true }),
        )
        // As the pool game opens it (GrandPoolActivity.navigateToBDUAccountWelcome).
        val screen = Robolectric.buildActivity(GPAccountWelcomeActivity::class.java).setup().get().window.decorView
        waitForTexts(screen) { "Link your account" in it && "LINK" in it }
    }

    @Test
    fun planSelectionsTermsLinkOpensTheTermsPage() {
        // As a player opens it for a video the user has not paid for.
        val intent: Intent = IAPPlanSelectionActivity.intent(app, IAPListNavigationData(IAPSubscriptionFilter.AllPlans))
        val screen = Robolectric.buildActivity(IAPPlanSelectionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppHost.texts(screen.window.decorView).contains("Choose your plan"))

        screen.findViewById<View>(R.id.termsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val terms = shadowOf(app).nextStartedActivity
        assertEquals(IAPTermsActivity::class.java.name, terms.component?.className)
    }
}
