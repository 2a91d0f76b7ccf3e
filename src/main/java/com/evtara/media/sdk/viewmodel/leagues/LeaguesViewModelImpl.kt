/*
 * Builds the leagues screen's list and floating-bar drawer state from reactive streams. Typed
 * search input reaches the class in two ways: debounced, it updates searchText and sends search
 * analytics; raw, it feeds the list pipeline directly. Focus changes on searchActive send intent
 * or abandonment events. grid combines several sources into one of three layouts: recommendations,
 * query results, or favourites plus leagues with ads and showcased events. The list pipeline
 * writes resultCount and trackSearch reads it, so analytics report the count from the latest list
 * emission.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.helper.ads.AdvertisementsChoiceHelper
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.usecase.AdInsertionUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.LeaguesUseCase
import com.evtara.media.sdk.usecase.ShowcasedEventUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.viewdata.AdInsertionConfiguration
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarDrawerContent
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher

class LeaguesViewModelImpl(
    private val adInsertionUseCase: AdInsertionUseCase,
    val analyticsUseCase: AnalyticsUseCase,
    private val showcasedEventUseCase: ShowcasedEventUseCase,
    cancellableManager: CancellableManager,
    listener: LeagueListener,
    private val viewModelFactory: ViewModelFactory,
    private val leaguesUseCase: LeaguesUseCase,
    private val themeProvider: ThemeProvider,
    configurationUseCase: ConfigurationUseCase,
    coroutineScope: CoroutineScope
) : MutableViewModel(), LeaguesViewModel {

    /**
     * Set through the weakAtomicReference delegate and typed nullable, so every factory call below
     * receives a listener that may be null.
     */
    private var listener: LeagueListener? by weakAtomicReference()

    /**
     * Starts with no value and is shared by every league item and by groupDetails, so a selection
     * made in one is seen by all.
     */
    private val groupSelection = BehaviorSubjectImpl<SportsItem.Group>()
    /**
     * Starts false; the search view model, the list pipeline and resetSearch all use this one
     * subject.
     */
    private val searchActive: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    private val searchViewModel = viewModelFactory.createLeagueSearchViewModel(searchActive)
    private val searchText: BehaviorSubject<String?> = Publishers.behaviorSubject("")
    /**
     * Starts at 0, so a search reported before any list emission counts zero results.
     */
    private val resultCount: BehaviorSubject<Int?> = Publishers.behaviorSubject(0)
    override val groupDetails: LeaguesGroupDetailsViewModel

    init {

        this.listener = listener

        // The 300 ms debounce sends one analytics event per pause in typing rather than one per
        // keystroke. searchText is also set here, so league items and group details see text with
        // this delay, while the list pipeline reads raw input.
        searchViewModel.inputText.userInput
            .debounce(DEBOUNCE_MS.milliseconds)
            .subscribe(cancellableManager) { trackSearch(it) }

        // skip(1) drops the initial false replayed by the subject, so only real focus changes are
        // tracked; for example, false, true, true, false yields true then false.
        searchActive
            .distinctUntilChanged()
            .skip(1)
            .subscribe(cancellableManager) { trackSearchFocus(it) }

        // Assigned after listener, because it receives the listener's value at construction rather
        // than a live reference.
        groupDetails = viewModelFactory.createLeaguesGroupDetailsViewModel(groupSelection, searchText, this.listener, themeProvider)
    }

    /**
     * Starts eagerly and is empty (no ads) until the first configuration arrives.
     */
    override val drawerContent: StateFlow<LeagueFloatingBarDrawerContent> =
        configurationUseCase.configuration
            .asFlow()
            .map { configuration ->
                val config = configuration.leagueBottomSheetConfiguration
                // adInfo is empty when there is no bottom-sheet config or tag, and adInsertions is
                // empty when there are no placements.
                LeagueFloatingBarDrawerContent(
                    adInfo = listOfNotNull(config?.adInfo?.tag),
                    adInsertionConfiguration =
                        AdInsertionConfiguration(
                            adInsertions =
                                config?.adPlacements?.let {
                                    AdvertisementsChoiceHelper.pickEffectiveInsertionList(it, configuration.advertisement, null)
                                }.orEmpty()
                        ),
                    defaultAdUnit = configuration.advertisement?.adMob?.adUnitID
                )
            }.stateIn(coroutineScope, SharingStarted.Eagerly, LeagueFloatingBarDrawerContent(emptyList(), AdInsertionConfiguration(emptyList())))

    /**
     * Blank input still updates searchText but is not reported. The reported count is whatever the
     * list pipeline last wrote to resultCount.
     */
    private fun trackSearch(userInput: String) {
        searchText.value = userInput

        val queryText = userInput.takeIf { it.isNotBlank() }
        val resultCount = resultCount.value
        if (queryText != null && resultCount != null) {
            analyticsUseCase.onSearchPerformed(
                resultsCount = resultCount,
                resultsFound = resultCount > 0,
                searchText = queryText.trim(),
                filtersApplied = ANALYTICS_FILTERS_APPLIED
            )
        }
    }

    /**
     * Losing focus reports abandonment only when the debounced text is exactly empty;
     * whitespace-only text does not count as empty.
     */
    private fun trackSearchFocus(focused: Boolean) {
        if (focused) {
            analyticsUseCase.onSearchIntentShown(ANALYTICS_CONTENT_GROUP)
        } else if (searchText.value?.isEmpty() == true) {
            analyticsUseCase.onSearchAbandoned(ANALYTICS_CONTENT_GROUP)
        }
    }

    /**
     * Order is favourites with ads and their header, then the search view model, then leagues with
     * ads. If the favourites hold no league item, that whole section, including any ads, is
     * dropped, yet its ads still count toward the skip.
     */
    private fun buildItems(
        favouritesSportsItems: List<SportsItem>,
        sportsItems: List<SportsItem>,
        adInsertionConfiguration: AdInsertionConfiguration,
        spanCount: Int,
        isDark: Boolean
    ): List<ListItemViewModel> {
        val favouriteItems = insertAds(
            initialList = favouritesSportsItems,
            adInsertionConfiguration = adInsertionConfiguration,
            spanCount = spanCount,
            numberOfAdsToSkip = 0,
            isDark = isDark
        )
        // For example, 5 favourites that come back as 6 items give 1, so the ads in the leagues
        // section continue from the next insertion.
        val numberOfAdsToSkip = favouriteItems.size - favouritesSportsItems.size

        val items = insertFavouritesHeader(favouriteItems)
        return insertSearchViewModel(items) +
            insertAds(
                initialList = sportsItems,
                adInsertionConfiguration = adInsertionConfiguration,
                spanCount = spanCount,
                numberOfAdsToSkip = numberOfAdsToSkip,
                isDark = isDark
            )
    }

    /**
     * Creates a new showcased events view model on each call. The list is recomputed whenever any
     * of the six combined sources emits.
     */
    private fun populateList(
        adInsertionConfiguration: AdInsertionConfiguration,
        spanCount: Int,
        it: MutableListViewModel<ListItemViewModel>,
    ) {
        val showcasedEventViewModel = viewModelFactory.createShowcasedEventsViewModel(listener, themeProvider.isDark())

        it.elements = safeCombine(
            showcasedEventViewModel.hidden,
            leaguesUseCase.getFavouritesItems(),
            leaguesUseCase.getItems(),
            themeProvider.isDark().asPublisher(),
            searchActive,
            searchViewModel.inputText.userInput
        ).map { (
                hideShowcaseEvents,
                favoritesItems,
                leaguesItems,
                isDark,
                isSearchActive,
                queryText) ->
            val itemViewModels =
                when {
                    // Focus with no query shows only recommendations: no ads, no favourites, and
                    // resultCount is left unchanged.
                    isSearchActive && queryText.isNullOrEmpty() -> {
                        listOf(
                            searchViewModel,
                            viewModelFactory.createRecommendationHeader()
                        ) + createLeagueListItems(leaguesUseCase.getRecommendations(), isDark)
                    }
                    // A non-empty query shows results whether or not search is focused, and takes
                    // precedence over favourites.
                    !queryText.isNullOrEmpty() -> {
                        val queryItems = createLeagueListItems(leaguesUseCase.getQueryItems(queryText), isDark)
                        resultCount.value = queryItems.size
                        listOfNotNull(
                            searchViewModel,
                            if (queryItems.isEmpty()) viewModelFactory.createEmptySearchResult() else null
                        ) + queryItems
                    }
                    else -> {
                        val allItems = buildItems(favoritesItems, leaguesItems, adInsertionConfiguration, spanCount, isDark)
                        // Here the count includes ads, headers, the divider and the search view
                        // model, not just leagues.
                        resultCount.value = allItems.size
                        if (hideShowcaseEvents) allItems else insertShowcasedEvents(allItems, showcasedEventViewModel)
                    }
                }
            // Only the first item for each comparableId is kept, so later duplicates are dropped.
            itemViewModels.distinctBy { item -> item.comparableId }
        }
    }

    private fun insertAds(
        initialList: List<SportsItem>,
        adInsertionConfiguration: AdInsertionConfiguration,
        spanCount: Int,
        numberOfAdsToSkip: Int,
        isDark: Boolean
    ): List<ListItemViewModel> =
        adInsertionUseCase.insertAds(
            originalList = createLeagueListItems(initialList, isDark),
            adInsertionConfiguration = adInsertionConfiguration,
            supplier = viewModelFactory::createLeagueAdListItemViewModel,
            span = spanCount,
            skip = numberOfAdsToSkip
        )

    private fun insertShowcasedEvents(
        initialList: List<ListItemViewModel>,
        showcasedEventsViewModel: ShowcasedEventsViewModel
    ): List<ListItemViewModel> = showcasedEventUseCase.insertEvents(showcasedEventsViewModel, items = initialList)

    private fun createLeagueListItems(
        sportsItems: List<SportsItem>,
        isDark: Boolean
    ): List<ListItemViewModel> =
        sportsItems.map {
            viewModelFactory.createLeagueListItemViewModel(it, listener, groupSelection, searchText, isDark)
        }

    /**
     * The header goes before the first league item, so leading ads stay above it; the divider is
     * appended last.
     */
    private fun insertFavouritesHeader(favourites: List<ListItemViewModel>): List<ListItemViewModel> {
        val index = favourites.indexOfFirst { it is LeagueListItemViewModel }
        return if (index != -1) {
            val mutableFavourites = favourites.toMutableList()
            mutableFavourites.add(index, viewModelFactory.createLeagueFavouritesHeaderListItemViewModel(listener))
            mutableFavourites.add(viewModelFactory.createFavouritesDividerListItemViewModel())
            mutableFavourites
        } else {
            emptyList()
        }
    }

    private fun insertSearchViewModel(items: List<ListItemViewModel>): List<ListItemViewModel> {
        // Placed before the first league item or favourites header, so leading ads come first;
        // with neither present, it goes at the top.
        val index = items.indexOfFirst { it is LeagueListItemViewModel || it is FavouritesHeaderListItemViewModel }
        return if (index != -1) {
            val mutableList = items.toMutableList()
            mutableList.add(index, searchViewModel)
            mutableList
        } else {
            listOf(searchViewModel) + items
        }
    }

    /**
     * Each call builds a separate list with its own combine pipeline and showcased events view
     * model.
     */
    override fun grid(
        spanCount: Int,
        adInsertionConfiguration: AdInsertionConfiguration
    ): ListViewModel<ListItemViewModel> =
        list {
            populateList(adInsertionConfiguration, spanCount, this)
        }

    /**
     * Focus is cleared before the input, and searchText changes only after the debounce. So the
     * abandonment check sees the text from before the reset, and trackSearch later skips the blank
     * input.
     */
    override fun resetSearch() {
        searchActive.value = false
        searchViewModel.inputText.setUserInput("")
    }

    private companion object {
        const val ANALYTICS_CONTENT_GROUP = ""
        const val ANALYTICS_FILTERS_APPLIED: String = "Leagues/Teams"
        const val DEBOUNCE_MS = 300L
    }
}
