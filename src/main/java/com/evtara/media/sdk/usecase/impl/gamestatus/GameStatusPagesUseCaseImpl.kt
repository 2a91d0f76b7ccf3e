/*
 * Builds the navigation pages shown for a single event or a tournament and picks the index of the
 * page to open first. Each method drops status states that carry no value and combines the status
 * with the pages configuration. It then keeps pages visible for the current status and for the
 * current time, and finds the default page by title for that status. The event variant also hides
 * highlights pages when the event has no highlights for the injected brand, and it skips repeated
 * identical combined pairs.
 */
package com.evtara.media.sdk.usecase.impl.gamestatus

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.filterVisibleWithinDate
import com.evtara.media.sdk.model.configuration.navigation.page.HighlightsPage
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
import com.evtara.media.sdk.usecase.gamestatus.GameStatusPagesUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.PagesWithDefaultPageForStatus
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlin.time.Instant
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Instrumented
@Single
internal class GameStatusPagesUseCaseImpl(
    private val brand: Brand
) : GameStatusPagesUseCase {
    /**
     * Only states whose value is non-null reach the combine, so loading and error states without
     * data produce no page list.
     */
    override fun getPagesWithDefaultPage(
        gameStatusEvent: Publisher<out DataState<SealedGameEventStatus, Throwable>>,
        pagesWithDefaultPageForStatus: Publisher<PagesWithDefaultPageForStatus>
    ): Publisher<PagesWithDefaultPage> =
        gameStatusEvent
            .filterNotNull { it.value<SealedGameEventStatus, Throwable>() }
            .safeCombine(
                pagesWithDefaultPageForStatus
            )
            .distinctUntilChanged()
            .map { (gameEventStatus, pagesForStatus) ->
                val currentDateTime: Instant = Clock.System.now()
                // Maps each event status to the title of the page that should open first.
                val defaultPageForStatus = pagesForStatus.defaultPageForStatus

                // A highlights page is kept only when the event's highlight collection for this
                // brand is non-empty. The date filter then runs with one instant captured per
                // emission, so every page is judged against the same moment.
                val availablesPages =
                    pagesForStatus
                        .pages
                        .filter { page ->
                            page.isVisibleForGameStatus(gameEventStatus.status) &&
                                (
                                    page !is HighlightsPage ||
                                        !gameEventStatus.highlights[brand]!!.isEmpty()
                                    )
                        }
                        .filterVisibleWithinDate(currentDateTime)

                // The index is computed against the filtered list, so it points into the pages
                // actually emitted.
                val defaultPageIndex = defaultPageForStatus.indexOfDefaultPage(gameEventStatus.status, availablesPages)
                PagesWithDefaultPage(
                    pages = availablesPages,
                    defaultPageListIndex = defaultPageIndex,
                    eventId = gameEventStatus.eventId
                )
            }

    /**
     * Follows the same flow as the event variant but has no distinctUntilChanged, so each combined
     * emission yields a new result.
     */
    override fun getPagesWithDefaultPageForTournament(
        tournamentStatus: Publisher<DataState<NextGenTournamentStatus, Throwable>>,
        pagesWithDefaultPageForStatus: Publisher<PagesWithDefaultPageForStatus>
    ): Publisher<PagesWithDefaultPage> =
        tournamentStatus
            .filterNotNull { it.value<NextGenTournamentStatus, Throwable>() }
            .safeCombine(
                pagesWithDefaultPageForStatus
            )
            .map { (tournamentStatus, pagesWithDefaultPageForStatus) ->
                val currentDateTime: Instant = Clock.System.now()
                val defaultPageForStatus = pagesWithDefaultPageForStatus.defaultPageForStatus

                // Visibility uses the status derived by eventStatus(). Tournaments get no
                // highlights check.
                val errorCandidates =
                    pagesWithDefaultPageForStatus
                        .pages
                        .filter { it.isVisibleForGameStatus(tournamentStatus.eventStatus()) }
                        .filterVisibleWithinDate(currentDateTime)

                // The same derived status selects the default page title, keeping filtering and
                // selection consistent.
                val defaultPageIndex =
                    defaultPageForStatus.indexOfDefaultPage(
                        tournamentStatus.eventStatus(),
                        errorCandidates
                    )

                PagesWithDefaultPage(
                    pages = errorCandidates,
                    defaultPageListIndex = defaultPageIndex,
                    eventId = tournamentStatus.eventId
                )
            }

    /**
     * Returns -1 when the status has no configured title or no page title matches. Titles are
     * compared ignoring case and the first match wins. For example, a title "Stats" against pages
     * ["Overview", "STATS"] gives 1.
     */
    private fun Map<EventStatus, String>.indexOfDefaultPage(
        status: EventStatus,
        pages: List<Page>
    ): Int {
        val defaultPageName = this[status] ?: return -1
        return pages
            .indexOfFirst { it.title.equals(defaultPageName, ignoreCase = true) }
            .takeIf { it != -1 }
            ?: -1
    }
}
