package ca.talveno.mobile.android.widgets.adapter

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelperDelegate
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerPropsWidget
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerPropsConfiguration
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerProp
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerPropsResponse
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCaseImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsWidgetViewModelImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player props widget as a league page lists it: the row view model built from the props
 * response (through the widget's use case and content factory) goes into the widgets' adapter,
 * which gives it the declarative widget row and its Compose view.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsAdapterPlayerPropsTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val cancellableManager = CancellableManager()

    @After
    fun tearDown() {
        cancellableManager.cancel()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun propsOfTheSelectedCategoryShowTheirPlayersAndLines() {
        val texts = shown(DataState.data(response("points")))

        assertEquals("Points", texts.first())
        assertTrue(texts.containsAll(listOf("J. Smith", "24.5", "-110", "-115", ". Brown", "+150")))
    }

    @Test
    fun theConfiguredPageSizeSplitsThePlayersIntoPages() {
        val texts = shown(DataState.data(response("points")), PlayerPropsConfiguration(maxPlayersPerPage = 1))

        assertTrue(texts.containsAll(listOf("J. Smith", "-110")))
        assertFalse(texts.contains(". Brown"))
        assertFalse(texts.contains("+150"))
    }

    private fun response(type: String) = NextGenPlayerPropsResponse(
        eventId = 7.0,
        type = type,
        playerProps = listOf(
            NextGenPlayerProp(1, "m1", Player(firstName = "jay", lastName = "Smith", seoIdentifier = "jay-smith"),
                total = 24.5, overBettingLine = "-110", underBettingLine = "-115", overBetId = 2, underBetId = 3),
            NextGenPlayerProp(4, "m1", Player(lastName = "Brown", seoIdentifier = "brown"), bettingLine = "+150"),
        ),
    )

    private fun shown(
        state: DataState<NextGenPlayerPropsResponse, Throwable>,
        propsConfiguration: PlayerPropsConfiguration = PlayerPropsConfiguration(),
    ): List<String> {
        val i18N = DefaultI18N()
        val configuration = Configuration(
            leagues = listOf(TeamEntity.League(id = "nba", cmsIdentifiers = CmsIdentifiers(datacrunch = "dc-nba"), rawSportType = "basketball")),
        )
        val sport = PlayerPropsConfiguration.SportConfiguration(listOf(KeyedLabel("rebounds", "Rebounds"), KeyedLabel("points", "Points")))
        val configurationUseCase = stub<ConfigurationUseCase> { name, _ ->
            when (name) {
                "getCurrentConfiguration" -> configuration
                "getPlayerPropsConfiguration" -> propsConfiguration
                "getPlayerPropsSportConfiguration" -> sport
                else -> null
            }
        }
        val header = stub<WidgetHeaderViewModel>()
        @Suppress("UNCHECKED_CAST")
        val params = WidgetParams(
            dataState = state,
            retryablePublisher = RetryablePublisher { just(state as DataState<Any, Throwable>) },
            widgetItem = WidgetItem("props-1", PlayerPropsWidget("props.json")),
            invalidWidgetIds = emptySet(),
            i18N = i18N,
            widgetsViewModelFactory = stub<WidgetsViewModelFactory> { name, _ -> if (name == "createHeader") header else null },
            widgetsListener = stub(),
            deviceWidth = 400,
            visitWidgetSponsorUseCase = stub(),
            logoType = LogoType.values().first(),
        )
        val widget = PlayerPropsWidgetViewModelImpl(
            params, mapOf("category" to "points"), MutableStateFlow(0), MutableStateFlow(emptySet()),
            PlayerPropsViewModelFactoryImpl(stub(), i18N),
            PlayerPropsWidgetUseCaseImpl(configurationUseCase, stub<ImageProviderUseCase>(), i18N),
            configurationUseCase, "dc-nba", stub(), cancellableManager,
        )

        val activity = controller.get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = WidgetsAdapter(activity, SeasonStatsPerPeriodAnimationHelperDelegate(), false).apply { submitList(listOf(widget)) }
        shadowOf(Looper.getMainLooper()).idle()
        return composeTexts(list)
    }

    private inline fun <reified T> stub(noinline answer: (String, Array<out Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args)
            }
        } as T
}
