/*
 * Wraps a WidgetsViewModel so it can serve as a sports cluster widget's content. The constructor
 * builds the view model from the injected use cases and passes itself as that view model's
 * WidgetsListener, so the view model's navigation and playback callbacks arrive here. Only
 * deep-link requests leave this object, forwarded to ClusterWidgetSportsContentListener. Every
 * other callback has an empty body and is dropped. Accessibility info is a fixed null flow.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.sports

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.WidgetsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayCallback
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.home.article.RelatedArticle
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

/**
 * Only listener is kept as a property; every other constructor argument is used once, to build
 * widgetsViewModel.
 */
@Instrumented
class ClusterWidgetSportsContentImpl(
    id: String,
    navigationData: WidgetsNavigationData,
    widgetsUseCase: WidgetsUseCase,
    configurationUseCase: ConfigurationUseCase,
    emptyViewModelFactory: EmptyViewModelFactory,
    errorUseCase: ErrorUseCase,
    private val listener: ClusterWidgetSportsContentListener,
    userPreferencesUseCase: UserPreferencesUseCase,
    analyticsUseCase: AnalyticsUseCase,
    themeProvider: ThemeProvider,
    i18N: I18N,
) : ClusterWidgetSportsContent, WidgetsListener {
    /**
     * Exposes the constructor id unchanged as the content identifier.
     */
    override val id = id
    /**
     * This subject starts with no initial value and is handed to the widgets view model as its
     * AnalyticsContext stream. Kotlin initializes properties in declaration order, so it and the
     * two fields below must stay above widgetsViewModel or they would still be null when passed.
     */
    private val stateSubject = Publishers.behaviorSubject<AnalyticsContext>()
    /**
     * One manager per instance, passed to the widgets view model instead of letting it create its
     * own.
     */
    private val cancellableManager = CancellableManager()
    /**
     * Emits the single value false and is supplied as the view model's Boolean publisher argument.
     */
    private val falseBooleanPublisher = Publishers.just(false)
    /**
     * Passing this during construction hands the view model a reference before accessibility below
     * is initialized. Anything it calls back synchronously from its constructor must not read
     * accessibility.
     */
    override val widgetsViewModel: WidgetsViewModel = WidgetsViewModelImpl(
        navigationData,
        stateSubject,
        widgetsUseCase,
        configurationUseCase,
        emptyViewModelFactory,
        errorUseCase,
        this,
        cancellableManager,
        falseBooleanPublisher,
        userPreferencesUseCase,
        analyticsUseCase,
        themeProvider,
        i18N,
    )
    /**
     * Always null, so this content supplies no accessibility description of its own.
     */
    override val accessibility: StateFlow<PilotAccessibilityInfo?> = stateFlowOf<PilotAccessibilityInfo?>(null)

    /**
     * Authentication requests are ignored: the callback is neither invoked nor stored.
     */
    override fun requireAuthentication(
        callback: AutoPlayCallback,
        previousStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?,
    ) {
    }

    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
    }

    override fun playRegularVideoHighlight(
        contentId: String,
        isLive: Boolean,
        providedContentIds: List<String>,
    ) {
    }

    override fun launchVideo(
        contentId: String,
        categories: List<String>,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?,
    ) {
    }

    override fun navigateToUniversalLink(universalLink: String, packageName: String?) {
    }

    override fun navigateToWebPage(url: String) {
    }

    override fun navigateToTab(tab: String) {
    }

    /**
     * This is the only WidgetsListener callback with an effect. It passes the deep link and
     * optional title straight to the injected listener.
     */
    override fun navigateToDeepLink(deepLink: String, title: String?) {
        listener.navigateToDeepLink(deepLink, title)
    }

    override fun navigateToBetSlip() {
    }

    override fun navigateToArticleDetails(relatedArticles: List<RelatedArticle>, articleId: String) {
    }

    override fun navigateToEventDetails(
        eventId: String,
        leagueDatacrunchId: String,
    ) {
    }

    override fun requestLocationPermission() {
    }

    override fun navigateToPlayerDetails(navigationData: PlayerDetailsNavigationData) {
    }

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
    }

    override fun authenticationFlowClosed() {
    }

    override fun clearPendingAutoPlayCallback() {
    }

    override fun navigateToStatisticsTable(tableNavigationData: TableNavigationData) {
    }

    /**
     * As with the other empty overrides, a betting confirmation request has no effect here.
     */
    override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) {
    }
}
