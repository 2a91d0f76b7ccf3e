/*
 * Builds the small news widget's content for one placed widget. It loads the stored configuration
 * first. It then combines a refresh trigger, that configuration and the widget's own layout and
 * custom feed preferences into a feed choice, and follows the article flow for the latest choice.
 * The result becomes a state flow that starts at Loading and is passed to the view with a callback
 * that triggers a refresh.
 */
package ca.talveno.mobile.android.nativewidget.news.small

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.usecase.NWArticleNewsUseCase
import com.evtara.media.widgets.usecase.NWNewsFeedConfiguration
import com.evtara.media.widgets.usecase.viewdata.NWArticleNewsViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent

class SmallNewsWidget : GlanceAppWidget(), KoinComponent {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val koin = getKoin()
        val articleNewsUseCase: NWArticleNewsUseCase = koin.get()
        val userPreferencesUseCase: UserPreferencesUseCase = koin.get()

        val manager = GlanceAppWidgetManager(context)
        val appWidgetId = manager.getAppWidgetId(id)

        val configurationRepository: NWConfigurationRepository = koin.get()
        configurationRepository.readAndSetConfiguration()

        // The onStart emit gives combine a first value from refreshFlow, since combine waits until
        // every source has emitted once.
        val stateFlow = combine(
            refreshFlow.onStart { emit(Unit) },
            configurationRepository.configuration,
            userPreferencesUseCase.getNewsWidgetLayoutPref(appWidgetId),
            userPreferencesUseCase.getNewsWidgetCustomFeedFlow(appWidgetId),
        ) { _, _, layoutType, customFeed ->
            val feedConfiguration = when (layoutType) {
                // The layout type picks the feed, and only LEAGUE_SPECIFIC_FEED reads the custom
                // feed's teams and leagues.
                NWNewsConfigurationLayoutType.NEWS_FEED ->
                    NWNewsFeedConfiguration.TopStories
                NWNewsConfigurationLayoutType.FAVOURITE_FEED -> NWNewsFeedConfiguration.Favourites
                NWNewsConfigurationLayoutType.LEAGUE_SPECIFIC_FEED ->
                    NWNewsFeedConfiguration.Custom(customFeed.teams, customFeed.leagues)
            }.run { NWNewsFeedConfiguration(this) }

            // flatMapLatest cancels the previous article flow whenever any input changes. stateIn
            // begins collecting lazily on the first collector, in this call's context plus
            // Dispatchers.IO.
            articleNewsUseCase.fetchViewDataFlow(feedConfiguration)
        }.flatMapLatest { flow -> flow }
            .stateIn(CoroutineScope(currentCoroutineContext() + Dispatchers.IO), SharingStarted.Lazily, NWArticleNewsViewData.Loading)

        provideContent {
            SmallWidgetNewsView(stateFlow) { emitRefresh() }
        }
    }

    /**
     * replay = 1 lets a later collector also receive the last refresh signal.
     */
    private val refreshFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * The click callback does not suspend, so the emit is launched in a new IO scope.
     */
    private fun emitRefresh() {
        CoroutineScope(Dispatchers.IO).launch { refreshFlow.emit(Unit) }
    }

    private companion object
}
