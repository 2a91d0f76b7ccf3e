/*
 * Computes four analytics labels from the widget descriptor once at construction, then logs an
 * interaction for each tap before handing the event to the parent listener, usually
 * SportsClusterWidgetFactory. Logging always comes first, and it is skipped entirely when no
 * analytics context was given, while forwarding still happens. Deep-link taps from scores widgets
 * are routed through navigateToDeepLink here, so they are logged once and reach the parent as a
 * deep link. The type strings matched below are the same values the factory dispatches on.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.feed.model.ClusterWidgetData
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCase
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.ClusterWidgetGameStatusItem

/**
 * Wraps a SportsClusterWidgetViewModelListener to report widget interactions to analytics before forwarding them
 */
internal class SportsClusterWidgetViewModelListenerImpl(
    private val analyticsUseCase: AnalyticsUseCase,
    private val deeplinkExtractionUseCase: DeeplinkExtractionUseCase,
    widgetData: ClusterWidgetData,
    private val analyticsContext: AnalyticsContext?,
    private val parent: SportsClusterWidgetViewModelListener,
) : SportsClusterWidgetViewModelListener {
    /**
     * Fixed per widget instance and sent with every interaction event.
     */
    private val widgetTitle: String
    private val widgetKey: String
    private val widgetLabel: String
    private val widgetSubtitle: String

    init {
        // Title precedence is the raw custom-title, then clusterTitle, then a per-type default;
        // for example a ClusterScores widget with neither gives "Scores".
        widgetTitle = widgetData.properties["custom-title"] ?: widgetData.clusterTitle
        ?: when (widgetData.type) {
            "ClusterScores" -> "Scores"
            "ClusterLeaderboard" -> "Leaderboard"
            "ClusterStandings" -> "Standings"
            "EventStatus" -> "Game Status"
            else -> ""
        }
        // Unknown types get empty labels rather than failing.
        widgetKey = when (widgetData.type) {
            "ClusterScores" -> "scores"
            "ClusterLeaderboard" -> "leaderboard"
            "ClusterStandings" -> "standings"
            "EventStatus" -> "game_status"
            else -> ""
        }
        // The league value is interpolated directly, so a missing league produces text such as
        // "null Scores".
        widgetLabel = when (widgetData.type) {
            "ClusterScores" -> "${widgetData.properties["league"]} Scores"
            "ClusterLeaderboard" -> "${widgetData.properties["league"]} Leaderboard"
            "ClusterStandings" -> "${widgetData.properties["league"]} Standings"
            "EventStatus" -> "${widgetData.properties["league"]} Game Status"
            else -> ""
        }
        widgetSubtitle = when (widgetData.type) {
            "ClusterScores" -> "Scores"
            "ClusterLeaderboard" -> "Leaderboard"
            "ClusterStandings" -> "Standings"
            "EventStatus" -> "Game Status"
            else -> ""
        }
    }

    /**
     * Logs with the game id as action context before the parent opens event details.
     */
    override fun didTapOnScoresWidgetItem(item: ClusterWidgetGameStatusItem) {
        onWidgetInteraction(item.gameId, "selecting event")
        parent.didTapOnScoresWidgetItem(item)
    }

    /**
     * Routed through this class's navigateToDeepLink so the tap is logged, then reaches the parent
     * as a deep link, not as a scores item tap.
     */
    override fun didTapOnScoresWidgetItem(deepLink: String) {
        navigateToDeepLink(deepLink)
    }

    override fun didTapOnGameStatusWidget(item: ClusterWidgetGameStatusItem) {
        onWidgetInteraction(item.gameId, "selecting event")
        parent.didTapOnGameStatusWidget(item)
    }

    override fun navigateToDeepLink(
        deepLink: String,
        title: String?,
    ) {
        // When the deep link type cannot be extracted, "content" is reported instead.
        val deeplinkType = deeplinkExtractionUseCase.extractDeeplinkType(deepLink)?.type ?: "content"
        // The deep link itself is the action context, and a provided title replaces widgetTitle
        // for this one event.
        onWidgetInteraction(deepLink, "selecting deeplink $deeplinkType", title)
        parent.navigateToDeepLink(deepLink, title)
    }

    fun onWidgetInteraction(
        widgetActionContext: String,
        widgetAction: String,
        dynamicTitle: String? = null,
    ) {
        // Without an analytics context nothing is recorded, but callers still forward the event.
        if (analyticsContext != null) {
            analyticsUseCase.onWidgetInteraction(
                analyticsContext = analyticsContext,
                widgetAction = widgetAction,
                widgetTitle = dynamicTitle ?: widgetTitle,
                widgetType = widgetKey,
                widgetName = widgetLabel,
                widgetActionContext = widgetActionContext,
                widgetDescription = widgetSubtitle
            )
        }
    }
}
