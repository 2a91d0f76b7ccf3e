/*
 * Declares how team game view models are created: a header model fed by a stream of loading
 * states, an inline model built from one event snapshot, and a background image model driven by
 * event, visibility and contrast streams. Navigation, listeners and theming reach implementations
 * only through the arguments passed in.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.highlights.list.HiddenHorizontalHighlightListViewModel
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

@Instrumented
interface TeamGameViewModelFactory {
    /**
     * The event arrives as a Publisher of DataState, so the header can follow data and error
     * states over time. Kotlin applies these interface defaults to every call, and overrides
     * cannot declare their own: action defaults to null, lightContrast to false and
     * teamNavigationEnabled to true, while gameStatusListener must always be passed.
     */
    fun createHeaderViewModel(
        gameStatusNavigationData: GameStatusNavigationData,
        supportLightContrast: Boolean,
        gameStatusEvent: Publisher<DataState<SealedTeamEventStatus, Throwable>>,
        supportHeaderInfo: Boolean,
        action: ViewModelAction? = null,
        lightContrast: Boolean = false,
        gameStatusListener: GameStatusListener?,
        teamNavigationEnabled: Boolean = true,
        themeProvider: ThemeProvider,
        leagueEventDetailsNavigationData: LeagueEventDetailsNavigationData? = null
    ): TeamGameViewModel

    /**
     * Takes a single event rather than a stream, plus the caller's CancellableManager; the
     * horizontalHighlightList default creates a new hidden list on each call.
     */
    fun createInlineViewModel(
        gameStatusEvent: SealedTeamEventStatus,
        gameStatusNavigationData: GameStatusNavigationData,
        leagueSportType: Sport,
        highlightListener: HighlightListener?,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        action: ViewModelAction?,
        showEventDateText: Boolean,
        horizontalHighlightList: HorizontalHighlightListViewModel = HiddenHorizontalHighlightListViewModel(),
        themeProvider: ThemeProvider,
        logoType: LogoType? = null,
        titlePrefix: String? = null,
        leagueEventDetailsNavigationData: LeagueEventDetailsNavigationData? = null,
        highlightVariant: Flow<ScoreboardConfiguration.HighlightButtonVariant>
    ): TeamGameViewModel

    /**
     * The event publisher accepts any SealedGameEventStatus, not only team events;
     * shouldHideBackgroundImage is a fixed flag that defaults to false.
     */
    fun createBackgroundImageViewModel(
        gameStatusEvent: Publisher<out DataState<out SealedGameEventStatus, Throwable>>,
        gameVisible: Publisher<Boolean>,
        lightContrast: Publisher<Boolean>,
        shouldHideBackgroundImage: Boolean = false
    ): ImageViewModel
}
