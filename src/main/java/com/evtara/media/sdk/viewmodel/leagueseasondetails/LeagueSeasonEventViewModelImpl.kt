/*
 * Builds the league season view model from injected streams. The events publisher drives the row
 * list, the list's visibility, the loading indicator and the retryable error. The active game
 * status publisher goes, after a type cast, to the inline player made by the factory. The selected
 * index publisher is exposed unchanged, and onReady only starts the inline player.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class LeagueSeasonEventViewModelImpl(
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    eventsViewModels: RetryablePublisher<DataState<List<LeagueScheduleEventViewModel>, Throwable>>,
    activeGameStatusEvent: RetryablePublisher<DataState<SealedGameEventStatus.SealedPlayerEventStatus, Throwable>>,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    eventDetailsViewModelFactory: EventDetailsViewModelFactory,
    cancellableManager: CancellableManager,
    userLocationRequestResult: Publisher<UserLocationRequestResult>,
    override val selectedEventIndex: Publisher<Int>
) : MutableViewModel(), LeagueSeasonEventViewModel {

    private companion object {
        /**
         * A missing value becomes an empty list, so elements always receives a list, for example
         * while the state is loading or has failed.
         */
        fun Publisher<DataState<List<LeagueScheduleEventViewModel>, Throwable>>.valueOrEmptyList() =
            map { it.value() ?: emptyList() }

        /**
         * This yields true for both a missing value and an empty list, so the list is hidden in
         * either case.
         */
        fun Publisher<DataState<List<LeagueScheduleEventViewModel>, Throwable>>.isValueEmpty() =
            map { it.value().isNullOrEmpty() }

        fun MutableListViewModel<LeagueScheduleEventViewModel>.populateEventList(
            publisher: Publisher<DataState<List<LeagueScheduleEventViewModel>, Throwable>>
        ) {
            // Both properties read the same publisher. For example, a state holding three rows
            // shows three elements, and hidden is false.
            this.elements = publisher.valueOrEmptyList()
            this.hidden = publisher.isValueEmpty()
        }

        /**
         * The loading view is hidden whenever this yields true, which is whenever the state is not
         * pending.
         */
        fun Publisher<DataState<List<LeagueScheduleEventViewModel>, Throwable>>.isNotPending() =
            map { !it.isPending(false) }
    }

    override val inlinePlayer: LeagueEventDetailsInlinePlayerViewModel = eventDetailsViewModelFactory.createInlinePlayer(
        playbackAuthenticationListener,
        @Suppress("UNCHECKED_CAST")
        (activeGameStatusEvent as RetryablePublisher<DataState<SealedGameEventStatus, Throwable>>),
        cancellableManager,
        userLocationRequestResult
    )

    override val items: ListViewModel<LeagueScheduleEventViewModel> =
        list { populateEventList(eventsViewModels) }

    override val loadingViewModel: LoadingViewModel =
        MutableLoadingViewModel().apply {
            hidden = eventsViewModels.isNotPending()
        }

    /**
     * The error view watches the same events publisher, uses a no-op action and carries the label
     * "league season".
     */
    override val retryableError: RetryableErrorViewModel = MutableRetryableErrorViewModel(
        just(i18N),
        errorUseCase,
        eventsViewModels,
        just(ViewModelAction.none),
        analyticsUseCase,
        "league season"
    )

    // Visibility of this view model itself is fixed; assignments are ignored.
    override var hidden: Publisher<Boolean>
        get() = super.hidden
        set(_) {}

    override fun onReady() {
        // Only the inline player is started here. The list and the loading state are driven by
        // their publishers alone.
        inlinePlayer.onReady()
    }
}
