/*
 * Adapts a scores cluster widget onto a FeedScoreboardViewModelImpl by passing the widget's
 * properties and injected services into it, together with two behavior subjects. The appearance
 * callbacks write visibility into one subject, and setDisplayWidth writes an event count into the
 * other, so the scoreboard is driven through these subjects rather than by direct calls. The sport
 * string is resolved to a Sport once, at construction. Members of PilotAppearanceLifecycle that
 * are not overridden here are delegated to a fresh PilotAppearanceLifecycleImpl.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.scores

import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.factories.DeepLinkFactory
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.home.FeedScoreboardViewModelImpl
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycle
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Instrumented
@Suppress("DEPRECATION")
class ClusterWidgetScoresContentImpl(
    id: String,
    applicationStatePublisher: ApplicationStatePublisher,
    brand: Brand,
    configurationUseCase: ConfigurationUseCase,
    dateFormatterFactory: DateFormatterFactory,
    deepLinkFactory: DeepLinkFactory,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    highlightListener: HighlightListener?,
    highlightVariant: Flow<ScoreboardConfiguration.HighlightButtonVariant>,
    i18N: I18N,
    listener: ClusterWidgetScoresViewModelListener?,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    properties: ClusterWidgetScoresViewModelProperties,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    teamGameViewModelFactory: TeamGameViewModelFactory,
    themeProvider: ThemeProvider,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    userPreferencesUseCase: UserPreferencesUseCase
) : ClusterWidgetScoresContent, PilotAppearanceLifecycle by PilotAppearanceLifecycleImpl() {

    /**
     * The id is read through a property reference, so each access returns contentId, which holds
     * the constructor's id argument.
     */
    override val id by ::contentId
    private val contentId = id

    /**
     * Starts false, so the scoreboard it is passed to sees the widget as hidden until onAppear
     * runs.
     */
    private val visibleSubject = Publishers.behaviorSubject(false)
    /**
     * Starts at the default of 3 events and keeps that value until setDisplayWidth is first
     * called.
     */
    private val eventCountSubject = Publishers.behaviorSubject(DEFAULT_EVENT_COUNT)
    /**
     * The sport is chosen by comparing properties.sport, ignoring case, with each Sport's
     * customKey. For example, "abc" matches a key of "ABC". If several match, the first in
     * declaration order wins, and no match gives Sport.EMPTY.
     */
    override val feedScoreboard = FeedScoreboardViewModelImpl(
        applicationStatePublisher,
        brand,
        configurationUseCase,
        dateFormatterFactory,
        deepLinkFactory,
        properties.title,
        properties.gameIdList,
        genericTeamGameStatusUseCase,
        highlightListener,
        highlightVariant,
        i18N,
        visibleSubject,
        properties.league,
        listener,
        playbackAuthenticationListener,
        Sport.values().firstOrNull { properties.sport.equals(it.customKey, ignoreCase = true) } ?: Sport.EMPTY,
        sportEventsRepositoryMapper,
        teamGameViewModelFactory,
        themeProvider,
        timezoneOffsetProvider,
        userPreferencesUseCase,
        eventCountSubject
    )

    /**
     * This widget supplies no accessibility information, so the flow starts as null.
     */
    override val accessibility: StateFlow<PilotAccessibilityInfo?> = stateFlowOf(null)

    /**
     * The coroutine scope is not used; only the shared visibility flag changes.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        visibleSubject.value = true
    }

    override fun onDisappear() {
        visibleSubject.value = false
    }

    /**
     * The comparison is inclusive. A width exactly equal to TABLET_LANDSCAPE.minWidth yields 5
     * events, and a width one less yields 3. Calling this repeatedly with the same width rewrites
     * the same count.
     */
    override fun setDisplayWidth(width: Int) {
        val eventCount = if (width >= FeedBreakpoint.TABLET_LANDSCAPE.minWidth) TABLET_LANDSCAPE_EVENT_COUNT else DEFAULT_EVENT_COUNT
        eventCountSubject.value = eventCount
    }

    private companion object {
        /**
         * Both counts are marked deprecated, and the class-level DEPRECATION suppression silences
         * the warnings where they are used.
         */
        @Deprecated("Wrong scoreboard")
        const val DEFAULT_EVENT_COUNT = 3
        @Deprecated("Wrong scoreboard")
        const val TABLET_LANDSCAPE_EVENT_COUNT = 5
    }
}
