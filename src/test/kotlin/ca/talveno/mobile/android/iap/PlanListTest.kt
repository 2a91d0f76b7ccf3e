package ca.talveno.mobile.android.iap

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.startup.activity.StartupActivity
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModelController
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import contentserver.ContentServer
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plan list on the start data's configuration (its plan collections), loaded as the app starts, for a user who has
 * not paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlanListTest {
    @get:Rule
    val data = TemporaryFolder()
    @get:Rule
    val appStatics = AppStartStatics()
    private lateinit var server: ContentServer
    private val cancellableManager = CancellableManager()

    @Before
    fun serveStartData() {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        server = ContentServer(data.root).start()
        System.setProperty("content.server.url", server.url)
    }

    @After
    fun stop() {
        cancellableManager.cancel()
        server.stop()
        System.clearProperty("content.server.url")
    }

    @Test
    fun thePlanListOfTheStartDatasCollectionsEndsItsLoadingOnWhatTheStoreAnswers() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The launcher goes on to the main screen once it has the configuration.
        waitFor { shadowOf(app).nextStartedActivity }

        // As the settings' promo tile opens it: all plans.
        val list = Robolectric.buildActivity(IAPPlanListActivity::class.java, IAPPlanListActivity.createIntent(app)).setup().get()
        val viewModel = ViewModelProvider(list)[IAPPlanListViewModelController::class.java].viewModel
        var subtitle: String? = null
        viewModel.subtitleLabel.text.subscribe(cancellableManager) { subtitle = it }
        var plans: DataState<List<IapPlanViewData>, Throwable>? = null
        viewModel.listPlan.subscribe(cancellableManager) { plans = it }
        var errorShown = false
        viewModel.retryableError.hidden.subscribe(cancellableManager) { errorShown = !it }

        // The collections' plans (user management's, from the start data) are priced by the store, which does not
        // answer here: the list ends its loading on the store's error and offers a retry.
        val error = waitFor { (plans as? DataState.Error)?.error }
        assertEquals("Service connection is disconnected.", error.message)
        assertTrue(errorShown)
        assertEquals("Every game, every highlight", subtitle)
    }

    /** Runs the main looper until [value] (the network answers on other threads) gives one. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("nothing came within the wait")
    }
}
