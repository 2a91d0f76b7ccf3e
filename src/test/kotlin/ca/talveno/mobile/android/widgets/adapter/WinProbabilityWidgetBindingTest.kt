package ca.talveno.mobile.android.widgets.adapter

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.databinding.FragmentWidgetsBinding
import ca.talveno.mobile.android.databinding.ViewWidgetWinProbabilityBinding
import ca.talveno.mobile.android.widgets.rendering.SingleWidgetRenderer
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.configuration.navigation.page.widget.WinProbabilityWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.widgets.TeamsWinProbabilityData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityWidgetViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The game page's win probability widget, as the single-widget renderer lists it: its binding
 * shows the two teams beside the graph (the away team on top when the home team is second) and
 * the content once the data is in; with no data yet the content stays hidden behind the loading.
 */
@RunWith(RobolectricTestRunner::class)
class WinProbabilityWidgetBindingTest {
    private val cancellableManager = CancellableManager()
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    private val response = WinProbabilityResponse(
        home = Competitor(competitorId = 2, abbreviation = "TOR"),
        away = Competitor(competitorId = 1, abbreviation = "MTL"),
        probabilities = listOf(WinProbabilityResponse.WinProbability(period = 1, winProbability = 55, competitorId = 2)),
    )

    private val useCase = object : WinProbabilityWidgetUseCase {
        override fun crunchGraphData(winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String) =
            WinProbabilityGraphData(listOf(WinProbabilityGraphData.Point(0f, 550f, playId = null)))

        override fun crunchTeamProbabilityDetailsData(winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String) =
            TeamsWinProbabilityData(
                winProbabilitiesData = listOf(TeamsWinProbabilityData.PointWinProbabilityData(0f, 550f, competitorId = 2)),
                clockData = listOf(TeamsWinProbabilityData.PointClockData(0f, 0f, period = 1)),
            )

        override fun getClockDetails(
            pointClockData: TeamsWinProbabilityData.PointClockData,
            winProbabilityResponse: WinProbabilityResponse,
            leagueDataCrunchId: String,
        ) = "20:00"

        override fun getPeriodAsString(period: Int, winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String) = "1ST"
    }

    @After
    fun tearDown() {
        cancellableManager.cancel()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLoadedWidgetShowsBothTeamsBesideTheGraph() {
        val binding = shownWidget(DataState.data(response))

        assertEquals("MTL", binding.firstTeamName.text.toString())
        assertEquals("TOR", binding.secondTeamName.text.toString())
        assertEquals(View.VISIBLE, binding.content.visibility)
    }

    @Test
    fun aWidgetStillLoadingHidesItsContent() {
        val binding = shownWidget(DataState.pending())

        assertEquals(View.GONE, binding.content.visibility)
    }

    private fun shownWidget(dataState: DataState<WinProbabilityResponse, Throwable>): ViewWidgetWinProbabilityBinding {
        val activity = controller.get()
        val widgetsBinding = FragmentWidgetsBinding.inflate(activity.layoutInflater)
        activity.setContentView(widgetsBinding.root)
        val widgets = MutableRawValueListViewModel<IWidgetViewModel>(listOf(widget(dataState)))
        SingleWidgetRenderer(activity).setupWidgets(widgetsBinding, fake<WidgetsViewModel> { if (it == "getWidgets") widgets else null })
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val list = widgetsBinding.widgetsContainer.getChildAt(0) as RecyclerView
        return DataBindingUtil.getBinding<ViewWidgetWinProbabilityBinding>(list.getChildAt(0))!!
    }

    private fun widget(dataState: DataState<WinProbabilityResponse, Throwable>): IWidgetViewModel {
        val widgetsListener = fake<WidgetsListener> { null }
        val widget = WinProbabilityWidget("winprobability.json")
        val header = WidgetHeaderViewModelImpl(
            header = widget.header,
            title = null,
            parameters = emptyMap(),
            isPending = false,
            widgetsListener = widgetsListener,
            widgetHeaderListener = null,
        )
        @Suppress("UNCHECKED_CAST")
        val params = WidgetParams(
            dataState = dataState,
            retryablePublisher = RetryablePublisher { just(dataState as DataState<Any, Throwable>) },
            widgetItem = WidgetItem("win-probability", widget),
            invalidWidgetIds = emptySet(),
            i18N = DefaultI18N(),
            widgetsViewModelFactory = fake<WidgetsViewModelFactory> { if (it == "createHeader") header else null },
            widgetsListener = widgetsListener,
            deviceWidth = 1080,
            visitWidgetSponsorUseCase = fake { null },
            logoType = LogoType.REGULAR,
        )
        val factory = WinProbabilityViewModelFactoryImpl(
            winProbabilityWidgetUseCase = useCase,
            configurationUseCase = fake { error("not used: $it") },
            genericTeamGameStatusUseCase = fake { if (it == "isHomeTeamSecond") true else error("not used: $it") },
            imageProviderUseCase = fake { if (it == "getRemoteImageTeamUrl") "https://img.example/team.png" else error("not used: $it") },
            brand = Brands.TSN,
            highlightsUseCase = fake { error("not used: $it") },
            autoPlayActionFactory = fake { error("not used: $it") },
        )
        return WinProbabilityWidgetViewModelImpl(
            params = params,
            winProbabilityViewModelFactory = factory,
            onUserLocationPermissionRequested = false.just(),
            cancellableManager = cancellableManager,
            selectedPlay = Publishers.behaviorSubject(),
            gameStatusNavigationData = GameStatusNavigationData(leagueDatacrunchId = "nhl", eventId = "event-1"),
        )
    }

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> T::class.java.simpleName
                else -> answer(method.name)
            }
        } as T
}
