/*
 * Shows a league's injury sections together with a team picker that narrows them to one
 * competitor. The picker entries load through a retryable publisher. When the first non-empty list
 * arrives, selectedTeamIndex moves from -1 to 0 and that index is pushed into the picker. Later
 * picker selections become a Filter value in competitorFilter. The section list switches to a new
 * use-case request for each filter value, dropping the previous one. onReady must be called to
 * start these subscriptions, all of which are owned by cancellableManager.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.usecase.LeagueInjuriesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.components.EmptyViewData
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.leagues.LeagueSectionsNavigationData
import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModelImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.*
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.*
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * competitorFilter starts as Filter.All, so the sections for all teams are requested before
 * anything is picked; callers may pass their own publisher instead.
 */
@Instrumented
internal class LeagueInjuriesViewModelImpl @Suppress("LongParameterList") constructor(
    navigationData: LeagueSectionsNavigationData,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    private val injuriesUseCase: LeagueInjuriesUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    emptyViewModelFactory: EmptyViewModelFactory,
    analyticsConst: String,
    teamDetailsListener: TeamDetailsListener,
    private val cancellableManager: CancellableManager,
    private val competitorFilter: MutablePublisher<LeagueInjuriesUseCase.Filter> =
        Publishers.behaviorSubject(LeagueInjuriesUseCase.Filter.All)
) : MutableViewModel(), LeagueInjuriesViewModel {

    companion object {
        /**
         * switchMap drops the request for the previous filter when a new filter arrives, so only
         * sections for the latest selection are emitted.
         */
        private fun switchSectionsByFilter(
            publisher: Publisher<LeagueInjuriesUseCase.Filter>,
            data: LeagueSectionsNavigationData,
            injuriesUseCase: LeagueInjuriesUseCase,
            listener: TeamDetailsListener,
            configurationUseCase: ConfigurationUseCase
        ): Publisher<DataState<List<SectionViewModel>, Throwable>> {
            return publisher.switchMap {
                LeagueInjuriesViewModelImpl.createSectionsForFilter(data, injuriesUseCase, listener, configurationUseCase, it)
            }
        }

        /**
         * The league is looked up from the current configuration on every call; with no leagueId,
         * no configuration or no matching league, the request still goes out with Sport.EMPTY and
         * an empty datacrunch id.
         */
        private fun createSectionsForFilter(
            data: LeagueSectionsNavigationData,
            injuriesUseCase: LeagueInjuriesUseCase,
            listener: TeamDetailsListener,
            configurationUseCase: ConfigurationUseCase,
            competitorFilter: LeagueInjuriesUseCase.Filter
        ): Publisher<DataState<List<SectionViewModel>, Throwable>> {
            val league = data.leagueId?.let { leagueId ->
                configurationUseCase.currentConfiguration?.getLeagueById(leagueId)
            }
            // shared() lets every subscriber of the returned publisher use one upstream
            // subscription instead of each starting its own request.
            return injuriesUseCase.getListSectionViewModels(
                url = data.url,
                sportType = league?.sportType ?: Sport.EMPTY,
                leagueDatacrunchId = league?.datacrunchId.orEmpty(),
                competitorFilter = competitorFilter,
                teamDetailsListener = listener,
            ).shared()
        }

        /**
         * The lambda builds the whole filter-switching chain, so each time RetryablePublisher
         * invokes it, a new chain subscribes to competitorFilter and requests sections for its
         * current value.
         */
        fun createSectionsDataPublisher(
            navigationData: LeagueSectionsNavigationData,
            configurationUseCase: ConfigurationUseCase,
            leagueInjuriesUseCase: LeagueInjuriesUseCase,
            competitorFilter: Publisher<LeagueInjuriesUseCase.Filter>,
            teamDetailsListener: TeamDetailsListener
        ): IRetryablePublisher<DataState<List<SectionViewModel>, Throwable>> {
            return RetryablePublisher {
                switchSectionsByFilter(competitorFilter, navigationData, leagueInjuriesUseCase, teamDetailsListener, configurationUseCase)
            }
        }
    }

    override val injuriesList = SectionsViewModelImpl(
        i18N,
        errorUseCase,
        analyticsUseCase,
        analyticsConst,
        createSectionsDataPublisher(
            navigationData = navigationData,
            configurationUseCase = configurationUseCase,
            leagueInjuriesUseCase = injuriesUseCase,
            competitorFilter = competitorFilter,
            teamDetailsListener = teamDetailsListener
        ),
        emptyViewModelFactory,
        EmptyViewData(ZenvaZoImageResources.EMPTY_INJURIES, KWordTranslation.EMPTY_LEAGUE_INJURIES_TITLE)
    ).apply {
        // Here data is the section list's own state publisher. The list stays hidden while
        // pending, and also when the value is null, is not a collection, or is an empty
        // collection.
        hidden = data.map(::isEmptyState)
    }

    // -1 means that no team has been selected yet
    private val selectedTeamIndex = Publishers.behaviorSubject(-1)
    /**
     * One instance feeds elements, enabled, hidden and onReady, so all of them read the same entry
     * state.
     */
    private val teamPickerEntries = createTeamPickerPublisher(navigationData)
    /**
     * The picker starts with no selected element; one is set only after the entries load and
     * applySelectedTeamIndex runs.
     */
    override val teamPicker: PickerViewModel<TeamPickerEntryData> = object : MutablePickerViewModel<TeamPickerEntryData>() {
        init {
            selectedElementIndex.setValue(null)
        }
    }.apply {
        elements = teamPickerEntries
            .filterValue()
            .map(::toTeamPickerItems)

        enabled = teamPickerEntries.map(::isTeamPickerEnabled)

        // Combining with selectedTeamIndex keeps the picker hidden until onTeamPickerLoaded has
        // moved the index off -1.
        hidden = teamPickerEntries
            .safeCombine(selectedTeamIndex)
            .map(::isTeamPickerHidden)
    }

    override fun onReady() {
        // first() takes only the first loaded entry list, so the default selection of index 0 is
        // applied once and not again after later emissions.
        teamPickerEntries.filterValue()
            .first()
            .subscribe(cancellableManager, ::onTeamPickerLoaded)

        // Every index set on selectedTeamIndex is forwarded into the picker, except the initial
        // -1.
        selectedTeamIndex.subscribe(cancellableManager, ::applySelectedTeamIndex)

        // distinctUntilChanged ignores a re-selection of the same index, and skip(1) drops the
        // value the picker already holds when subscribing, so a filter is published only for later
        // selection changes.
        teamPicker.selectedElementIndex
            .distinctUntilChanged()
            .skip(1)
            .subscribe(cancellableManager, ::onSelectedTeamChanged)
    }

    /**
     * Example: pending gives true; an empty list gives true; a null value makes the safe call
     * yield null, and null != false is true; a list with one section gives false.
     */
    private fun isEmptyState(state: DataState<*, *>) =
        state.isPending() || (state.value as? Collection<*>)?.isEmpty() != false

    private fun createTeamPickerPublisher(
        navigationData: LeagueSectionsNavigationData
    ): IRetryablePublisher<DataState<List<TeamPickerEntryData>, Throwable>> {
        // The league is resolved once, outside the RetryablePublisher block, so retries of the
        // picker request reuse it; the sections request resolves it again for every filter.
        val league = navigationData.leagueId?.let { leagueId ->
            configurationUseCase.currentConfiguration?.getLeagueById(leagueId)
        }

        return RetryablePublisher {
            createTeamPickerEntriesPublisher(navigationData, league)
        }
    }

    private fun createTeamPickerEntriesPublisher(
        navigationData: LeagueSectionsNavigationData,
        league: TeamEntity.League?
    ): Publisher<DataState<List<TeamPickerEntryData>, Throwable>> {
        return injuriesUseCase.getTeamPickerEntries(
            url = navigationData.url,
            sportType = league?.sportType ?: Sport.EMPTY,
            leagueDatacrunchId = league?.datacrunchId.orEmpty()
        ).shared()
    }

    /**
     * An empty team list leaves the index at -1, which keeps the picker hidden.
     */
    private fun onTeamPickerLoaded(teamPickerData: List<TeamPickerEntryData>) {
        if (teamPickerData.isNotEmpty()) {
            selectedTeamIndex.setValue(0)
        }
    }

    private fun applySelectedTeamIndex(index: Int) {
        if (index != -1) {
            teamPicker.setSelectedElementIndex(index)
        }
    }

    private fun onSelectedTeamChanged(index: Int) {
        publishCompetitorFilter(index)
    }

    /**
     * Example: index 0 publishes Filter.All, while index 2 publishes Filter.Competitor with the
     * competitorId of the third entry. If the current elements or the item at index are missing,
     * nothing is published.
     */
    private fun publishCompetitorFilter(index: Int) {
        teamPicker.elements.getOrNull()?.getOrNull(index)?.let { selectedElement ->
            competitorFilter.setValue(
                // The first entry stands for all teams
                when (index) {
                    0 -> LeagueInjuriesUseCase.Filter.All
                    else -> LeagueInjuriesUseCase.Filter.Competitor((selectedElement.value as TeamPickerEntryData).competitorId)
                }
            )
        }
    }

    /**
     * Each picker item keeps the whole entry as its value, which publishCompetitorFilter later
     * casts back to read competitorId.
     */
    private fun toTeamPickerItems(data: List<TeamPickerEntryData>) =
        data.map {
            MutablePickerItemViewModel(
                text = it.displayName,
                value = it
            )
        }

    private fun isTeamPickerEnabled(state: DataState<*, *>) =
        state.hasData()

    /**
     * The picker is hidden on an error state, or when the value is null, not a collection or
     * empty, or while no team is selected. For example, three loaded entries with index 0 give
     * false.
     */
    private fun isTeamPickerHidden(combinedData: Pair<DataState<*, *>, Int>): Boolean {
        val (teamPickerData, selectedTeamIndex) = combinedData

        return teamPickerData.isError() ||
            (teamPickerData.value as? Collection<*>)?.isEmpty() != false ||
            selectedTeamIndex == -1
    }
}
