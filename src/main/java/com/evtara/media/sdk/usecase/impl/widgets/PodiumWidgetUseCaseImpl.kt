/*
 * Turns a racing tournament response into podium view models. createDataItems finds the first
 * event whose id equals eventId and takes at most the first three entries of its stats list, in
 * list order. buildData turns each entry into a PodiumCompetitorData with image URLs, team styling
 * and text, and the factory wraps it. A null response, no events, no matching event or a null
 * stats list gives an empty list.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.widgets.PodiumWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.podium.PodiumCompetitorData
import com.evtara.media.sdk.viewmodel.widgets.podium.PodiumViewModelFactory
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
public class PodiumWidgetUseCaseImpl(
    private val podiumViewModelFactory: PodiumViewModelFactory,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val brand: Brand,
) : PodiumWidgetUseCase() {

    override fun createDataItems(
        data: RacingTournamentResponse?,
        leagueDatacrunchId: String,
        widget: StatsTableWidget,
        listener: WidgetsListener,
        eventId: String,
        logoType: LogoType,
    ): List<ListItemViewModel> {
        // With five entries for the matching event, only indices 0, 1 and 2 produce view models.
        // Only index 0 gets isFirst = true, so the first entry in the stats list is the one marked
        // first.
        return data?.events?.firstOrNull { it.eventId == eventId }
            ?.playerEventStatsList?.take(MAX_ITEMS)
            ?.mapIndexed { index, item ->
                podiumViewModelFactory.createPodiumCompetitorViewModel(
                    data = buildData(
                        playerEventStats = item,
                        index = index,
                        logoType = logoType,
                    ),
                )
            } ?: emptyList()
    }

    /**
     * The nested run blocks make seoIdentifier, teamSeoIdentifier, teamColor, number and the names
     * resolve on the player. Place and the time difference are read explicitly from
     * playerEventStats.
     */
    private fun buildData(
        playerEventStats: SealedGameEventStatus.GameStatusEvent.PlayerEventStatsList,
        index: Int,
        logoType: LogoType,
    ): PodiumCompetitorData {
        return playerEventStats.run {
            player.run {
                // A missing place becomes an empty string, so PodiumCompetitorData always gets a
                // non-null place.
                val place = playerEventStats.place ?: ""
                val playerHeadShot =
                    imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(
                        seoId = seoIdentifier,
                        size = 256,
                    )

                // teamLogo stays null when the player has no team seo identifier, and no logo URL
                // is requested.
                val teamLogo = teamSeoIdentifier?.let { teamSeoId ->
                    imageProviderUseCase.getRemoteImageTeamUrl(
                        seoIdentifier = teamSeoId,
                        size = 150,
                        logoType = logoType,
                    )
                }

                val teamColor = teamColor
                // A null car number becomes an empty string; otherwise it is rendered as text,
                // e.g. 44 becomes "44".
                val carNumber = number?.toString() ?: ""
                val firstname = firstName
                val lastname = lastName

                // The time difference is picked by indexing with the injected brand, so the text
                // shown depends on which brand the instance was built with.
                val timeDifference =
                    playerEventStats.localizeTimeDifference[brand]

                PodiumCompetitorData(
                    place = place,
                    imageUrl = playerHeadShot,
                    teamLogo = teamLogo,
                    teamColor = teamColor,
                    carNumber = carNumber,
                    firstname = firstname,
                    lastname = lastname,
                    timeDiff = timeDifference,
                    isFirst = index == 0,
                )
            }
        }
    }

    private companion object {
        /**
         * Caps the podium at three entries.
         */
        @Deprecated(message = "Future will be used backend parameter")
        const val MAX_ITEMS = 3
    }
}
