/*
 * Turns cluster widget descriptors from the feed, a type string plus a string property map, into
 * sports widget content for standings, scores, leaderboards and game status. Callers check
 * canHandle first, which validates required properties and the sport; clusterWidget then switches
 * on the same type and the create methods fill absent values with defaults instead of validating
 * again. Each widget gets its own SportsClusterWidgetViewModelListenerImpl, which records
 * analytics and calls back into this factory, and the factory forwards taps to navigationDelegate.
 * Koin builds a new instance on each request, with analyticsContext supplied as an injected
 * parameter.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.feed.factories.ClusterWidgetFactory
import com.evtara.media.feed.model.ClusterWidgetData
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.toSportsThemeProvider
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.ClusterStandingsWidgetUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.WidgetsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.autoplay.DefaultPlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.home.HomeFeedNavigationDelegate
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.ClusterWidgetGameStatusItem
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.gamestatus.ClusterWidgetGameStatusContentImpl
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.gamestatus.ClusterWidgetGameStatusViewModelProperties
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.leaderboard.ClusterWidgetLeaderboardContentImpl
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.leaderboard.ClusterWidgetLeaderboardViewModelProperties
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.scores.ClusterWidgetScoresContentImpl
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.scores.ClusterWidgetScoresViewModelProperties
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.sports.ClusterWidgetSportsContentImpl
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
@Instrumented
class SportsClusterWidgetFactory(
    @InjectedParam
    private val analyticsContext: AnalyticsContext?,
    private val analyticsUseCase: AnalyticsUseCase,
    private val applicationStatePublisher: ApplicationStatePublisher,
    private val brand: Brand,
    private val clusterStandingsWidgetUseCase: ClusterStandingsWidgetUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val dateFormatterFactory: DateFormatterFactory,
    private val deepLinkFactory: DeepLinkFactory,
    private val deeplinkExtractionUseCase: DeeplinkExtractionUseCase,
    private val emptyViewModelFactory: EmptyViewModelFactory,
    private val errorUseCase: ErrorUseCase,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val singlePlayerGameViewModelFactory: SinglePlayerGameViewModelFactory,
    private val highlightButtonVariantUseCase: HighlightButtonVariantUseCase,
    private val i18N: I18N,
    private val sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    private val teamGameViewModelFactory: TeamGameViewModelFactory,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val widgetsUseCase: WidgetsUseCase,
) : ClusterWidgetFactory, SportsClusterWidgetViewModelListener {

    /**
     * Read when each tap arrives, so all forwarding methods below do nothing while it is null.
     */
    var navigationDelegate: HomeFeedNavigationDelegate? by weakAtomicReference()

    /**
     * One shared listener for every scores widget built here; only authentication errors on the
     * next playback screen are overridden, and they are sent to the navigation delegate.
     */
    val playbackAuthenticationListener: PlaybackAuthenticationListener =
        object : DefaultPlaybackAuthenticationListener() {
            override fun handleNextPlaybackScreenAuthenticationError(
                nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen
            ) {
                navigationDelegate?.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
            }
        }

    /**
     * A tapped scores item opens event details keyed by its game id and league.
     */
    override fun didTapOnScoresWidgetItem(item: ClusterWidgetGameStatusItem) {
        navigationDelegate?.navigateToEventDetails(item.gameId, item.league)
    }

    /**
     * Delegates to navigateToDeepLink with the title left at its default.
     */
    override fun didTapOnScoresWidgetItem(deepLink: String) {
        navigateToDeepLink(deepLink)
    }

    /**
     * Returns true only for the four known types whose required properties are non-empty and whose
     * trimmed sport matches an allowed Sport customKey ignoring case; every other type returns
     * false.
     */
    override fun canHandle(data: ClusterWidgetData): Boolean {
        return when (data.type) {
            WIDGET_TYPE_STANDINGS -> canHandleStandings(data)
            WIDGET_TYPE_SCORES -> canHandleScores(data)
            WIDGET_TYPE_LEADERBOARD -> canHandleLeaderboard(data)
            WIDGET_TYPE_GAME_STATUS -> canHandleGameStatus(data)
            else -> false
        }
    }

    /**
     * Only safe after canHandle returned true: unknown types throw IllegalArgumentException, while
     * a known type with missing properties is still built with empty strings.
     */
    override fun clusterWidget(data: ClusterWidgetData): ClusterWidget {
        return when (data.type) {
            WIDGET_TYPE_STANDINGS -> createStandingsWidget(data)
            WIDGET_TYPE_SCORES -> createScoresWidget(data)
            WIDGET_TYPE_LEADERBOARD -> createLeaderboardWidget(data)
            WIDGET_TYPE_GAME_STATUS -> createGameStatusWidget(data)
            else -> throw IllegalArgumentException("Unsupported widget type")
        }
    }

    private fun createStandingsWidget(data: ClusterWidgetData): ClusterWidget {
        // The sport is looked up across all Sport values, not just the allowed standings list; a
        // missing or unknown value falls back to Sport.EMPTY.
        val sportValue = data.properties[PROPERTY_KEY_SPORT]?.trim() ?: ""
        val sport = Sport.values().find { sportValue.equals(it.customKey, ignoreCase = true) } ?: Sport.EMPTY
        val league = data.properties[PROPERTY_KEY_LEAGUE]?.trim() ?: ""
        val type = data.properties[PROPERTY_KEY_TYPE]?.trim() ?: ""
        val group = data.properties[PROPERTY_KEY_GROUP]?.trim() ?: ""
        // Non-numeric text becomes null, for example "5" gives 5 and "five" gives null.
        val numberToShow = data.properties[PROPERTY_KEY_NB_TO_SHOW]?.toIntOrNull()
        // Season and season type are passed untrimmed and may be null.
        val season: String? = data.properties[PROPERTY_KEY_SEASON]
        val seasonType: String? = data.properties[PROPERTY_KEY_SEASON_TYPE]
        // The standings use case turns these values into navigation data; the custom title falls
        // back to the subtitle through resolveTitle.
        val widgetsNavigationData = clusterStandingsWidgetUseCase.widgetsNavigationData(
            sport = sport,
            leagueId = league,
            standings = type,
            group = group,
            numberToShow = numberToShow,
            season = season,
            seasonType = seasonType,
            customTitle = resolveTitle(data),
        )
        val clusterWidgetViewModelListener = createViewModelListener(data)
        return ClusterWidget.Tall(
            content = ClusterWidgetSportsContentImpl(
                id = data.id,
                navigationData = widgetsNavigationData,
                widgetsUseCase = widgetsUseCase,
                configurationUseCase = configurationUseCase,
                emptyViewModelFactory = emptyViewModelFactory,
                errorUseCase = errorUseCase,
                listener = clusterWidgetViewModelListener,
                userPreferencesUseCase = userPreferencesUseCase,
                analyticsUseCase = analyticsUseCase,
                themeProvider = data.themeProvider.toSportsThemeProvider(),
                i18N = i18N,
            )
        )
    }

    private fun createScoresWidget(data: ClusterWidgetData): ClusterWidget {
        // The flow is handed over as is and is not collected here.
        val highlightButtonVariantFlow: Flow<ScoreboardConfiguration.HighlightButtonVariant> =
            highlightButtonVariantUseCase.flow
        val clusterWidgetViewModelListener = createViewModelListener(data)
        // navigationDelegate is read once here as highlightListener, so a widget built before the
        // delegate is assigned keeps a null highlight listener even if the delegate is set later.
        return ClusterWidget.Tall(
            content = ClusterWidgetScoresContentImpl(
                id = data.id,
                applicationStatePublisher = applicationStatePublisher,
                brand = brand,
                configurationUseCase = configurationUseCase,
                dateFormatterFactory = dateFormatterFactory,
                deepLinkFactory = deepLinkFactory,
                genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
                highlightListener = navigationDelegate,
                highlightVariant = highlightButtonVariantFlow,
                i18N = i18N,
                listener = clusterWidgetViewModelListener,
                playbackAuthenticationListener = playbackAuthenticationListener,
                properties = ClusterWidgetScoresViewModelProperties(
                    sport = data.properties[PROPERTY_KEY_SPORT]?.trim() ?: "",
                    league = data.properties[PROPERTY_KEY_LEAGUE]?.trim() ?: "",
                    gameIdList = (data.properties[PROPERTY_KEY_EVENT_IDS] ?: "").split(",").map { it.trim() },
                    title = data.properties[PROPERTY_KEY_TITLE]?.trim() ?: "",
                ),
                sportEventsRepositoryMapper = sportEventsRepositoryMapper,
                teamGameViewModelFactory = teamGameViewModelFactory,
                themeProvider = data.themeProvider.toSportsThemeProvider(),
                timezoneOffsetProvider = timezoneOffsetProvider,
                userPreferencesUseCase = userPreferencesUseCase,
            )
        )
    }

    /**
     * Leaderboards take one event id and a stat type; displayTitle stays true unless the property
     * is exactly "isBooleanFalse", and a blank custom link becomes null.
     */
    private fun createLeaderboardWidget(data: ClusterWidgetData): ClusterWidget {
        val id = data.id
        val listener = createViewModelListener(data)
        return ClusterWidget.Tall(
            content = ClusterWidgetLeaderboardContentImpl(
                id = id,
                applicationStatePublisher = applicationStatePublisher,
                configurationUseCase = configurationUseCase,
                i18N = i18N,
                listener = listener,
                properties = ClusterWidgetLeaderboardViewModelProperties(
                    sport = data.properties[PROPERTY_KEY_SPORT]?.trim() ?: "",
                    league = data.properties[PROPERTY_KEY_LEAGUE]?.trim() ?: "",
                    gameId = data.properties[PROPERTY_KEY_EVENT_ID]?.trim() ?: "",
                    statType = data.properties[PROPERTY_KEY_STAT_TYPE]?.trim() ?: "",
                    title = data.properties[PROPERTY_KEY_TITLE]?.trim() ?: "",
                    displayTitle = data.properties[PROPERTY_KEY_DISPLAY_TITLE]?.toBooleanOrNull() != false,
                    nbPlayersToDisplay = data.properties[PROPERTY_KEY_NB_TO_SHOW]?.toIntOrNull(),
                    playerIds = data.properties[PROPERTY_KEY_PLAYER_IDS]?.trim(),
                    customLink = data.properties[PROPERTY_KEY_CUSTOM_LINK]?.trim()?.takeIf { it.isNotBlank() },
                ),
                singlePlayerGameViewModelFactory = singlePlayerGameViewModelFactory,
                sportEventsRepositoryMapper = sportEventsRepositoryMapper,
            )
        )
    }

    /**
     * Game status is the only type built as a Wide widget; a blank legacy id is turned into null
     * so it counts as absent.
     */
    private fun createGameStatusWidget(data: ClusterWidgetData): ClusterWidget {
        return ClusterWidget.Wide(
            ClusterWidgetGameStatusContentImpl(
                id = data.id,
                teamGameViewModelFactory = teamGameViewModelFactory,
                themeProvider = data.themeProvider.toSportsThemeProvider(),
                configurationUseCase = configurationUseCase,
                applicationStatePublisher = applicationStatePublisher,
                i18N = i18N,
                sportEventsRepositoryMapper = sportEventsRepositoryMapper,
                properties = ClusterWidgetGameStatusViewModelProperties(
                    sport = data.properties[PROPERTY_KEY_SPORT]?.trim() ?: "",
                    league = data.properties[PROPERTY_KEY_LEAGUE]?.trim() ?: "",
                    gameId = data.properties[PROPERTY_KEY_EVENT_ID]?.trim() ?: "",
                    legacyGameId = data.properties[PROPERTY_KEY_LEGACY_EVENT_ID]?.trim()
                        ?.takeIf { it.isNotBlank() },
                ),
                listener = createViewModelListener(data),
            )
        )
    }

    /**
     * Reached from each widget's listener after it has logged analytics, and forwarded to the
     * delegate with its title.
     */
    override fun navigateToDeepLink(deepLink: String, title: String?) {
        navigationDelegate?.navigateToDeepLink(deepLink, title)
    }

    /**
     * Same destination as a scores item tap: event details for the game id and league.
     */
    override fun didTapOnGameStatusWidget(item: ClusterWidgetGameStatusItem) {
        navigationDelegate?.navigateToEventDetails(item.gameId, item.league)
    }

    /**
     * A new listener per widget holds that widget's descriptor for analytics labels and passes
     * this factory as parent, so events are logged there and navigation comes back here.
     */
    private fun createViewModelListener(data: ClusterWidgetData): SportsClusterWidgetViewModelListenerImpl {
        return SportsClusterWidgetViewModelListenerImpl(
            analyticsUseCase,
            deeplinkExtractionUseCase,
            data,
            analyticsContext,
            this
        )
    }

    /**
     * Scores need the comma-separated event-ids key and are the only type that accepts tennis.
     */
    private fun canHandleScores(data: ClusterWidgetData): Boolean {
        return hasNonBlankProperties(
            data.properties,
            PROPERTY_KEY_SPORT,
            PROPERTY_KEY_LEAGUE,
            PROPERTY_KEY_EVENT_IDS,
        ) && data.properties.matchesSport(
            Sport.SOCCER,
            Sport.HOCKEY,
            Sport.BASEBALL,
            Sport.BASKETBALL,
            Sport.FOOTBALL,
            Sport.TENNIS,
        )
    }

    /**
     * Leaderboards need a single event id and a stat type and accept only racing and golf.
     */
    private fun canHandleLeaderboard(data: ClusterWidgetData): Boolean {
        return hasNonBlankProperties(
            data.properties,
            PROPERTY_KEY_SPORT,
            PROPERTY_KEY_LEAGUE,
            PROPERTY_KEY_EVENT_ID,
            PROPERTY_KEY_STAT_TYPE,
        ) && data.properties.matchesSport(
            Sport.RACING,
            Sport.GOLF,
        )
    }

    /**
     * Game status accepts the same team sports as scores except tennis.
     */
    private fun canHandleGameStatus(data: ClusterWidgetData): Boolean {
        return hasNonBlankProperties(
            data.properties,
            PROPERTY_KEY_SPORT,
            PROPERTY_KEY_LEAGUE,
            PROPERTY_KEY_EVENT_ID,
        ) && data.properties.matchesSport(
            Sport.SOCCER,
            Sport.HOCKEY,
            Sport.BASEBALL,
            Sport.BASKETBALL,
            Sport.FOOTBALL,
        )
    }

    /**
     * Standings need the type key and are the only type that accepts the Olympics.
     */
    private fun canHandleStandings(data: ClusterWidgetData): Boolean {
        return hasNonBlankProperties(
            data.properties,
            PROPERTY_KEY_SPORT,
            PROPERTY_KEY_LEAGUE,
            PROPERTY_KEY_TYPE,
        ) && data.properties.matchesSport(
            Sport.SOCCER,
            Sport.HOCKEY,
            Sport.BASEBALL,
            Sport.BASKETBALL,
            Sport.FOOTBALL,
            Sport.OLYMPICS,
        )
    }

    /**
     * Only null or empty values fail, so a value of spaces counts as present; for example league "
     * " passes and the create methods then trim it to "".
     */
    private fun hasNonBlankProperties(properties: Map<String, String?>, vararg keys: String): Boolean {
        return keys.all { !properties[it].isNullOrEmpty() }
    }

    /**
     * The sport value is trimmed and compared with each candidate's customKey ignoring case.
     */
    private fun Map<String, String?>.matchesSport(vararg sports: Sport): Boolean {
        return sports.any { it.customKey.equals(other = this[PROPERTY_KEY_SPORT]?.trim() ?: "", ignoreCase = true) }
    }

    /**
     * A title that is null or empty after trimming, such as "  ", falls back to the trimmed
     * subtitle, which may itself be null or empty.
     */
    private fun resolveTitle(data: ClusterWidgetData): String? {
        return data.properties[PROPERTY_KEY_TITLE]?.trim().takeIf { !it.isNullOrEmpty() }
            ?: data.properties[PROPERTY_KEY_SUB_TITLE]?.trim()
    }

    /**
     * Property keys read from ClusterWidgetData.properties and the type strings the factory
     * dispatches on.
     */
    companion object {
        const val PROPERTY_KEY_SPORT = "sport"
        const val PROPERTY_KEY_LEAGUE = "league"
        const val PROPERTY_KEY_TYPE = "type"
        const val PROPERTY_KEY_STAT_TYPE = "stat-type"
        const val PROPERTY_KEY_GROUP = "group"
        const val PROPERTY_KEY_SEASON = "season"
        const val PROPERTY_KEY_SEASON_TYPE = "season-type"
        const val PROPERTY_KEY_LEGACY_EVENT_ID = "old-gen-id"
        /**
         * Single event id used by leaderboard and game status, unlike event-ids, which scores
         * split on commas.
         */
        const val PROPERTY_KEY_EVENT_ID = "custom-id"
        const val PROPERTY_KEY_EVENT_IDS = "event-ids"
        const val PROPERTY_KEY_PLAYER_IDS = "player-ids"
        const val PROPERTY_KEY_NB_TO_SHOW = "number-to-show"
        const val PROPERTY_KEY_TITLE = "custom-title"
        const val PROPERTY_KEY_SUB_TITLE = "custom-subtitle"
        const val PROPERTY_KEY_DISPLAY_TITLE = "display-title"
        const val PROPERTY_KEY_CUSTOM_LINK = "custom-link"

        /**
         * SportsClusterWidgetViewModelListenerImpl matches the same literal strings for its
         * analytics labels, so a renamed type must change there too.
         */
        const val WIDGET_TYPE_STANDINGS = "ClusterStandings"
        const val WIDGET_TYPE_SCORES = "ClusterScores"
        const val WIDGET_TYPE_LEADERBOARD = "ClusterLeaderboard"
        const val WIDGET_TYPE_GAME_STATUS = "EventStatus"
    }
}

/**
 * Only these two exact strings parse; anything else, including "true", gives null, which
 * displayTitle treats as shown.
 */
private fun String.toBooleanOrNull(): Boolean? {
    return when (this) {
        "isBooleanTrue" -> true
        "isBooleanFalse" -> false
        else -> null
    }
}
