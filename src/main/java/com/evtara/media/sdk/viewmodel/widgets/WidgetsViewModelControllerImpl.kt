/*
 * Connects the widgets screen to navigation. The controller builds its WidgetsViewModel through
 * the ViewModelFactory and passes itself in as both listener and theme provider, so user actions
 * raised by the view model come back here as WidgetsListener calls. Most of those calls are passed
 * unchanged to the inherited navigationDelegate. The PlayerDetailsNavigationData overload and the
 * statistics table call do nothing. A betting dialog result is checked first and may clear the
 * view model's betting selection before a link is opened.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.TabNavigationListener
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.home.article.RelatedArticle
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationDelegate
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class WidgetsViewModelControllerImpl(
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    analyticsUseCase: AnalyticsUseCase,
    navigationData: WidgetsNavigationData,
    viewModelFactory: ViewModelFactory
) : WidgetsViewModelController(playbackAuthenticationUseCase, analyticsUseCase),
    WidgetsListener {
    /**
     * The property initializer runs after the superclass constructor, so cancellableManager,
     * onUserLocationPermissionRequested and analyticsContextPublisher come from the already built
     * base class. Passing this as listener sends every callback from the view model into the
     * overrides below.
     */
    override val viewModel: WidgetsViewModel = viewModelFactory.createWidgetsViewModel(
        navigationData = navigationData,
        listener = this,
        cancellableManager = cancellableManager,
        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
        analyticsContext = analyticsContextPublisher,
        themeProvider = this
    )

    override fun navigateToPlayerDetails(navigationData: PlayerDetailsNavigationData) {
        // WidgetsViewModelController does not navigate to PlayerDetails screen
    }

    /**
     * Unlike the PlayerDetailsNavigationData overload, this one is passed on. When
     * navigationDelegate is null, the safe call makes this, like every forwarding method here, a
     * silent no-op.
     */
    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        navigationDelegate?.navigateToPlayerDetails(playerIdentifier)
    }

    /**
     * Only a Continue result does anything, and any other result is ignored. For Continue, the
     * betting selection is cleared first when clearSelections is true, and then continueUrl is
     * opened through navigateToUniversalLink with the optional package name.
     */
    override fun handleConfirmationDialogResult(result: BettingWidgetConfirmationDialogListener.DialogResult) {
        if (result is BettingWidgetConfirmationDialogListener.DialogResult.Continue) {
            if (result.clearSelections) {
                viewModel.clearBettingSelection()
            }
            navigateToUniversalLink(result.continueUrl, result.continuePackageName)
        }
    }

    override fun launchVideo(
        contentId: String,
        categories: List<String>,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?
    ) {
        navigationDelegate?.launchVideo(contentId, categories, videoWidgetAnalyticsData)
    }

    override fun navigateToArticleDetails(relatedArticles: List<RelatedArticle>, articleId: String) {
        navigationDelegate?.navigateToArticleDetails(relatedArticles, articleId)
    }

    override fun navigateToBetSlip() {
        navigationDelegate?.navigateToBetSlip()
    }

    override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) {
        // The dialog data reaches the delegate as a JSON string, encoded with the navigation
        // parser and the class's own generated serializer. The receiving side has to decode it
        // with the same serializer to rebuild a BettingConfirmationDialogNavigationData.
        navigationDelegate?.navigateToBettingConfirmationDialog(
            JsonParserFactory.navigation.encodeToString(
                BettingConfirmationDialogNavigationData.serializer(),
                navigationData
            )
        )
    }

    override fun navigateToDeepLink(deepLink: String, title: String?) {
        navigationDelegate?.navigateToDeepLink(deepLink, title)
    }

    override fun navigateToEventDetails(eventId: String, leagueDatacrunchId: String) {
        navigationDelegate?.navigateToEventDetails(eventId, leagueDatacrunchId)
    }

    override fun navigateToStatisticsTable(tableNavigationData: TableNavigationData) {
        // WidgetsViewModelController does not navigate to Statistics Table screen
    }

    override fun navigateToTab(tab: String) {
        navigationDelegate?.navigateToTab(tab)
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        navigationDelegate?.navigateToTeamDetails(teamEntity)
    }

    /**
     * handleConfirmationDialogResult also calls this method, so a change here affects the betting
     * continue flow as well as direct link requests.
     */
    override fun navigateToUniversalLink(universalLink: String, packageName: String?) {
        navigationDelegate?.navigateToUniversalLink(universalLink, packageName)
    }

    override fun navigateToWebPage(url: String) {
        navigationDelegate?.navigateToWebPage(url)
    }

    override fun playRegularVideoHighlight(
        contentId: String,
        isLive: Boolean,
        providedContentIds: List<String>
    ) {
        navigationDelegate?.playRegularVideoHighlight(contentId, isLive, providedContentIds)
    }

    override fun requestLocationPermission() {
        navigationDelegate?.requestLocationPermission()
    }
}
