/*
 * Builds view data for an icon-rotator widget from the app configuration, and builds it again each
 * time the configuration repository's publisher emits. Each emission keeps only icons that have
 * both a collection id and a URL. It resolves each league icon against that configuration and
 * turns it into an item carrying a logo URL, the video collection links, analytics data and an
 * accessibility label. The items and the widget title are then wrapped as a successful DataState.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.IconRotatorWatchHubWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.IconRotatorWatchHubWidget.IconType
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver.InteractionType
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver.ShelfType
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Single
@Instrumented
class IconRotatorWidgetUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val i18N: I18N,
) : IconRotatorWidgetUseCase {

    /**
     * The index is used for the view data id and is also the widget position reported in
     * analytics; tabName goes only into the analytics data.
     */
    override fun getIconRotatorViewData(
        iconRotatorWidget: IconRotatorWatchHubWidget,
        index: Int,
        tabName: String
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> =
        configurationRepository.configuration.asFlow().map { configuration ->
            val id = IconRotatorWatchHubWidgetViewData.createId(index)

            // Icons with an empty collection id or an empty URL are dropped before any lookup, so
            // they never produce an item.
            val filteredIcons = iconRotatorWidget.icons.filter {
                it.videoCollectionId.isNotEmpty() && it.videoCollectionUrl.isNotEmpty()
            }

            // mapNotNull also drops league icons whose id the configuration does not resolve; for
            // example, three icons where one has an empty URL and one names an unknown league give
            // a single item.
            val items = filteredIcons.mapNotNull { item ->
                when (item.type) {
                    // This when is used as a value and has no else branch, so a new IconType
                    // constant needs its own branch before the code compiles.
                    IconType.LEAGUE -> {
                        configuration.getLeagueById(item.id)?.let { league ->
                            IconRotatorWatchHubWidgetViewData.Item.LeagueItem(
                                imageUrl = imageProviderUseCase.getRemoteImageLeagueUrl(
                                    league,
                                    150,
                                    LogoType.HIGH_CONTRAST
                                ), name = league.shortName, id = league.id,
                                videoCollectionId = item.videoCollectionId,
                                videoCollectionUrl = item.videoCollectionUrl,
                                apiSource = iconRotatorWidget.source,
                                showRecommendations = iconRotatorWidget.showRecommendations,
                                videoWidgetAnalyticsData = VideoPlayerPageNavigationData.VideoWidgetAnalyticsData(
                                    videoCollectionTitle = league.shortName.uppercase(),
                                    tabName = tabName,
                                    widgetPosition = index,
                                    shelfType = ShelfType.ROTATOR,
                                    interactionType = InteractionType.PAGE_SCREEN,
                                    url = item.videoCollectionUrl,
                                    collectionId = item.videoCollectionId
                                ),
                                accessibilityLabel = league.shortName + " ${i18N[KWordTranslation.WATCH_HUB_ICON_ROTATOR_SUFFIX]}"
                            )
                        }
                    }
                }
            }

            // The result is always data, even when every icon was dropped and the item list is
            // empty.
            DataState.data<WatchHubWidgetViewData, Throwable>(
                IconRotatorWatchHubWidgetViewData(
                    id = id,
                    items = items,
                    title = iconRotatorWidget.title
                )
            )
        }
}
