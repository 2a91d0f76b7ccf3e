package ca.talveno.mobile.android.iap

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.waitForTexts
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModelController
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
        val configuration = Configuration()
        app.setConfiguration(configuration)
        app.serviceLocator.configurationRepository.setConfiguration(configuration)
    }

    @Test
    fun manageSubscriptionsCannotLoadASignedOutUsersSubscriptionsAndOffersARetry() {
        // As the settings open it.
        val screen = Robolectric.buildActivity(ManageSubscriptionsActivity::class.java, ManageSubscriptionsActivity.intent(app))
            .setup().get().window.decorView
        waitForTexts(screen) { listOf("iap_plan_manage_nav_bar", "settings_manage_subscription_error", "RETRY_BUTTON").all(it::contains) }

        // A retry asks again, with the same answer.
        tapText(screen, "RETRY_BUTTON")
        waitForTexts(screen) { "settings_manage_subscription_error" in it }
    }

    @Test
    fun planSelectionsTermsLinkOpensTheTermsPage() {
        // As a player opens it for a video the user has not paid for.
        val intent: Intent = IAPPlanSelectionActivity.intent(app, IAPListNavigationData(IAPSubscriptionFilter.AllPlans))
        val screen = Robolectric.buildActivity(IAPPlanSelectionActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(screen)[IAPPlanSelectionViewModelController::class.java].viewModel
        assertEquals("iap_plan_selection_title_label", runBlocking { viewModel.titleLabel.text.awaitFirst() })

        runBlocking { viewModel.termsButton.action.awaitFirst() }.execute(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val terms = shadowOf(app).nextStartedActivity
        assertEquals(IAPTermsActivity::class.java.name, terms.component?.className)
    }
}
