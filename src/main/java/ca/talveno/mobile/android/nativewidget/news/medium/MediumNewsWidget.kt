/*
 * Builds a Glance home-screen widget whose news feed is chosen per widget instance from stored
 * preferences. provideGlance merges a refresh signal, the shared configuration and the widget's
 * layout and custom-feed preferences into one state flow of view data. The composable renders that
 * flow and can trigger refresh. onDelete removes the preferences keyed by the widget's app widget
 * id.
 */
package ca.talveno.mobile.android.nativewidget.news.medium

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.usecase.NWArticleNewsUseCase
import com.evtara.media.widgets.usecase.NWNewsFeedConfiguration
import com.evtara.media.widgets.usecase.viewdata.NWArticleNewsViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@Instrumented
class MediumNewsWidget : GlanceAppWidget(), KoinComponent {

    /**
     * Glance composes the content once for each listed size, and the host shows the one that best
     * fits its space.
     */
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        setOf(HORIZONTAL_RECTANGLE, WIDE_HORIZONTAL_RECTANGLE, LANDSCAPE_RECTANGLE)
    )

    /**
     * A replay of 1 keeps the last refresh signal, so a collector that subscribes after refresh
     * was called still receives it.
     */
    private val refreshFlow = MutableSharedFlow<Unit>(1)

    fun refresh() {
        // emit suspends, so refresh, which can be called from non-suspending code, launches the
        // emit in its own IO scope.
        CoroutineScope(Dispatchers.IO).launch {
            refreshFlow.emit(value = Unit)
        }
    }

    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        super.onDelete(context, glanceId)

        // Preferences are keyed by the integer app widget id, so the GlanceId is converted first.
        GlanceAppWidgetManager(context).getAppWidgetId(glanceId = glanceId)
            .let { appWidgetId ->
                val userPreferencesUseCase: UserPreferencesRepository = getKoin().get<UserPreferencesUseCase>()
                userPreferencesUseCase.deleteNewsWidgetLayoutPref(appWidgetId = appWidgetId)
                userPreferencesUseCase.deleteNewsWidgetCustomFeed(appWidgetId = appWidgetId)
            }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val koin: Koin = getKoin()
        val nwanuc: NWArticleNewsUseCase = koin.get()
        val userPreferencesUseCase = koin.get<UserPreferencesUseCase>()
        // This shadows the GlanceId parameter with the integer id that keys both preference flows.
        val id = GlanceAppWidgetManager(context = context).getAppWidgetId(glanceId = id)

        // readAndSetConfiguration runs before the combine below is built from this repository's
        // configuration flow.
        val editionFlow = koin.get<NWConfigurationRepository>().also { nwcr ->
            nwcr.readAndSetConfiguration()
        }.run {
            // combine emits only after all four sources have emitted once, and then again whenever
            // any of them emits. Each emission builds a new fetch flow, and flatMapLatest cancels
            // the previous fetch. stateIn starts at the first subscriber, never stops, and exposes
            // Loading until view data arrives.
            combine(
                // Emit once up front so the data loads without waiting for a refresh
                refreshFlow.onStart { emit(value = Unit) },
                configuration,
                userPreferencesUseCase.getNewsWidgetLayoutPref(id),
                userPreferencesUseCase.getNewsWidgetCustomFeedFlow(id)
            ) { _, _, layout: NWNewsConfigurationLayoutType, customFeed ->
                nwanuc.fetchViewDataFlow(
                    configuration = NWNewsFeedConfiguration(
                        feed = when (layout) {
                            // The custom feed's teams and leagues are used only by the
                            // league-specific layout; the other two layouts ignore them.
                            NWNewsConfigurationLayoutType.NEWS_FEED -> NWNewsFeedConfiguration.TopStories
                            NWNewsConfigurationLayoutType.FAVOURITE_FEED -> NWNewsFeedConfiguration.Favourites
                            NWNewsConfigurationLayoutType.LEAGUE_SPECIFIC_FEED -> NWNewsFeedConfiguration.Custom(
                                teamFeedIds = customFeed.teams,
                                leagueFeedIds = customFeed.leagues
                            )
                        }
                    )
                )
            }
                .flatMapLatest { it }
                .stateIn(
                    CoroutineScope(currentCoroutineContext() + Dispatchers.IO),
                    SharingStarted.Lazily,
                    NWArticleNewsViewData.Loading
                )
        }

        // A refresh from the view emits on refreshFlow, which restarts the fetch through the
        // combine above.
        provideContent {
            MediumWidgetNewsView(
                viewData = editionFlow,
                refresh = this@MediumNewsWidget::refresh
            )
        }
    }

    companion object {
        val HORIZONTAL_RECTANGLE = DpSize(240.dp, 100.dp)
        val WIDE_HORIZONTAL_RECTANGLE = DpSize(320.dp, 100.dp)
        val LANDSCAPE_RECTANGLE = DpSize(700.dp, 100.dp)
    }
}
