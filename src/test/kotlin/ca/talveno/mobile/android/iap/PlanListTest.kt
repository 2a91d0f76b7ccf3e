package ca.talveno.mobile.android.iap

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.startup.activity.StartupActivity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModelController
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModelController
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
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
 * The plan screens on the start data's configuration (its plan collections), loaded as the app starts, for a user who has
 * not paid: the Play billing stand-in prices the plans from the start data's store and holds no purchase.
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
    fun thePlanListShowsTheStartDatasPlansAtTheStoresPrices() {
        startTheApp()

        // As the settings' promo tile opens it: all plans.
        val list = Robolectric.buildActivity(IAPPlanListActivity::class.java, IAPPlanListActivity.createIntent(app)).setup().get()
        val viewModel = ViewModelProvider(list)[IAPPlanListViewModelController::class.java].viewModel
        var subtitle: String? = null
        viewModel.subtitleLabel.text.subscribe(cancellableManager) { subtitle = it }

        // The first collection's plan (user management's, from the start data), priced by the store.
        val plan = waitFor(planRows(viewModel))
        assertEquals("PREMIUM MONTHLY", runBlocking { plan.name.text.awaitFirst() })
        assertTrue(runBlocking { plan.billing.richText!!.awaitFirst() }.text.contains("9.99"))
        assertEquals("Every game, every highlight", subtitle)
    }

    @Test
    fun aPurchaseThatFailsOffersARestoreThatFindsNoPurchaseInTheStore() {
        startTheApp()
        // As a player opens it for a video the user has not paid for.
        val intent = IAPPlanSelectionActivity.intent(app, IAPListNavigationData(IAPSubscriptionFilter.AllPlans))
        val screen = Robolectric.buildActivity(IAPPlanSelectionActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(screen)[IAPPlanSelectionViewModelController::class.java].viewModel
        runBlocking { waitFor(planRows(viewModel)).action.awaitFirst() }.execute(screen)
        runBlocking { viewModel.confirmCheckbox.action.awaitFirst() }.execute(screen)

        // The user is not signed in: the purchase fails, and its dialog offers to restore a purchase.
        runBlocking { viewModel.subscribeButton.action.awaitFirst() }.execute(null)
        val failed = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The store holds no purchase of this user's: nothing is restored.
        val restore = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== failed } }
        assertEquals("iap_restore_purchase_no_receipt_error_title", restore.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun startTheApp() {
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The launcher goes on to the main screen once it has the configuration.
        waitFor { shadowOf(app).nextStartedActivity }
    }

    /** The first plan row that [viewModel]'s list shows, once it shows one. */
    private fun planRows(viewModel: BaseIAPPlanViewModel): () -> PlanListItemViewModel? {
        var rows = emptyList<Any>()
        viewModel.plans.elements.subscribe(cancellableManager) { rows = it }
        return { rows.filterIsInstance<PlanListItemViewModel>().firstOrNull() }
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
