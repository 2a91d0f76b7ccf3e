/*
 * Renders a Glance home-screen widget that shows game status for the team stored for each widget
 * id. provideGlance reads the widget configuration and builds a StateFlow that re-fetches view
 * data when the stored team changes or a refresh is requested. It starts in a Loading state. The
 * composable collects that flow, records the update interval for the widget, and schedules another
 * update when events are live. It then hands the data and a refresh callback to the main view. The
 * flow runs in an IO scope that is cancelled once provideContent ends.
 */
package ca.talveno.mobile.android.nativewidget.games

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.usecase.NWGameStatusConfiguration
import com.evtara.media.widgets.usecase.NWGameStatusUseCase
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent

@Instrumented
class GamesWidget : GlanceAppWidget(), KoinComponent {

    /**
     * With one buffer slot, tryEmit in refresh succeeds without suspending; while that slot is
     * still unconsumed, a further tryEmit returns false and is dropped. The field belongs to this
     * widget object, so every active provideGlance flow sees the same refresh signal.
     */
    private val refreshFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        val nwConfigurationRepository: NWConfigurationRepository = getKoin().get()
        nwConfigurationRepository.readAndSetConfiguration()
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val nwgsuc = getKoin().get<NWGameStatusUseCase>()
        val repository: UserPreferencesRepository = getKoin().get<UserPreferencesUseCase>()
        val scope = CoroutineScope(Dispatchers.IO)
        // onStart emits once so combine can produce a value as soon as the team flow emits,
        // without waiting for a refresh. A null team becomes an empty list. flatMapLatest drops
        // the previous fetch whenever either input changes. Lazily starts upstream on the first
        // collector and keeps it until the scope is cancelled.
        val flow: StateFlow<NWGameStatusViewData> = combine(
            refreshFlow.onStart { emit(Unit) },
            repository.getGamesWidgetTeamFlow(appWidgetId),
        ) { _, teams ->
            nwgsuc
                .fetchViewDataFlow(NWGameStatusConfiguration(listOfNotNull(teams)))
        }
            .flatMapLatest { it }
            .stateIn(
                scope = scope,
                started = SharingStarted.Lazily,
                initialValue = NWGameStatusViewData.Loading(0),
            )

        // The finally block cancels the scope whether provideContent returns or is cancelled,
        // which stops the stateIn upstream.
        try {
            provideContent {
                renderContent(flow, appWidgetId, context)
            }
        } finally {
            scope.cancel()
        }
    }

    private fun refresh() {
        refreshFlow.tryEmit(Unit)
    }

    @Composable
    private fun renderContent(flow: StateFlow<NWGameStatusViewData>, appWidgetId: Int, context: Context) {
        val gameViewData by flow.collectAsState()

        // Schedule a widget update according to the update interval returned by data layer if there are live events.
        val gameStatusViewData = gameViewData
        // Runs on each recomposition that sees Content. The interval is recorded whether or not
        // events are live, but an update is scheduled only when at least one event is live.
        if (gameStatusViewData is NWGameStatusViewData.Content) {
            val hasLiveEvents = gameStatusViewData.events.any { it.metaData.isLive }
            WidgetUpdateIntervalRepository.recordWidgetInterval(
                appWidgetId,
                gameStatusViewData.updateIntervalInSeconds,
            )
            if (hasLiveEvents) {
                GamesWidgetScheduler.scheduleUpdateAfter(
                    context = context,
                    delaySeconds = gameStatusViewData.updateIntervalInSeconds,
                )
            }
        }

        MainGameWidgetView(gameViewData, ::refresh)
    }

    private companion object {
        val shortHeight = 160.dp
        val tallHeight = 320.dp
        val thinWidth = 160.dp
        val mediumWidth = 240.dp
        val largeWidth = 330.dp
    }

    /**
     * Six buckets from three widths and two heights. The three short heights show a single game,
     * and both largest-width sizes count as large.
     */
    enum class Size(val dpSize: DpSize) {
        THIN_SHORT(DpSize(thinWidth, shortHeight)),
        THIN_TALL(DpSize(thinWidth, tallHeight)),
        MEDIUM_SHORT(DpSize(mediumWidth, shortHeight)),
        MEDIUM_TALL(DpSize(mediumWidth, tallHeight)),
        LARGE_SHORT(DpSize(largeWidth, shortHeight)),
        LARGE_TALL(DpSize(largeWidth, tallHeight)),
        ;

        val displaySingleGame: Boolean
            get() = this == THIN_SHORT ||
                this == MEDIUM_SHORT ||
                this == LARGE_SHORT

        val isLarge: Boolean get() = this == LARGE_SHORT || this == LARGE_TALL
    }
}
