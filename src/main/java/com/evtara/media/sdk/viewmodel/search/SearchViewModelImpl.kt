/*
 * Drives a search screen: the query text, the selected category index and the text field's focus
 * state go as flows into SearchUseCase.search, and the paged SearchViewData it returns is mapped
 * to SearchItemContent and cached in viewModelScope. The query flow is shared with the
 * SearchTextField, so typing, history taps and correction taps all change the search by writing to
 * searchQuery. A collector started in init moves the selection to the first category when the
 * trimmed query becomes non-blank and back to no category when it becomes blank, rebuilding the
 * category buttons each time. Item taps report analytics first and then hand navigation to
 * navigationDelegate, which may be null.
 */
package com.evtara.media.sdk.viewmodel.search

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.search.SearchConfiguration
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.search.NewsSearchItemViewData
import com.evtara.media.sdk.usecase.search.SearchHistoryUseCase
import com.evtara.media.sdk.usecase.search.SearchUseCase
import com.evtara.media.sdk.usecase.search.SearchViewData
import com.evtara.media.sdk.usecase.search.TeamOrLeagueItemViewData
import com.evtara.media.sdk.viewmodel.components.pilot.SearchTextField
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.content.SelectedTextContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextLocalImageContent
import com.evtara.media.sdk.viewmodel.watchhub.VideoCenterIdVideoPlayerPageNavigationData
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import kotlin.reflect.KClass

@Factory
class SearchViewModelImpl(
    private val i18N: I18N,
    configurationUseCase: ConfigurationUseCase,
    searchUseCase: SearchUseCase,
    private val searchHistoryUseCase: SearchHistoryUseCase,
    topAppBarContentFactory: TopAppBarContentFactory,
    private val errorContentFactory: ErrorContentFactory,
    @InjectedParam navigationData: SearchNavigationData,
    @InjectedParam parentAnalyticsContext: BmAnalyticsContext?,
    private val analyticsUseCase: AnalyticsUseCase,
    private val imageProviderUseCase: ImageProviderUseCase
) : SearchViewModel() {
    /**
     * The app bar's close callback goes through onSearchDismissed, so the abandon check runs
     * before the search is dismissed.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory.textTopAppBar(
        KWordTranslation.SEARCH_TITLE,
        { onSearchDismissed() },
        true
    )
    /**
     * Built once at construction; selectedCategoryIndexState holds positions in this list, so its
     * order decides which category index 0 means.
     */
    private val searchCategories = configurationUseCase.searchCategories.map { it.toSearchCategory() }
    /**
     * Starts at -1, meaning no category; the init collector sets it to 0 or -1 as the query
     * changes, and category or see-more buttons overwrite it with their own index.
     */
    private val selectedCategoryIndexState = MutableStateFlow(CATEGORY_NONE_SELECTION_INDEX)
    /**
     * Any index outside the list, including -1, falls back to Suggested; with three configured
     * categories, index 1 gives the second one and -1 gives Suggested.
     */
    private val selectedCategory = selectedCategoryIndexState.map {
        searchCategories.getOrNull(it) ?: SearchCategory.Suggested()
    }
    /**
     * Queries whose deletion request is still running; while a query is in this set its delete
     * button is disabled, so repeated taps during the request are ignored.
     */
    private val hiddenHistoryQueries = MutableStateFlow(emptySet<String>())
    /**
     * Bumped only when the history use case reports a deletion as a success holding true.
     */
    private val historyDeletionCount = MutableStateFlow(0)
    /**
     * Seeded from the navigation data so a screen opened with a query starts on its results; a
     * null query becomes an empty string.
     */
    private val searchQuery = MutableStateFlow(navigationData.query.orEmpty())
    /**
     * Whitespace-only text counts as no query, so "  " keeps the Suggested category and hides the
     * category buttons.
     */
    private val hasSearchQuery = searchQuery.map { it.trim().isNotEmpty() }
    /**
     * The field reads and writes searchQuery directly, so results already follow the typed text;
     * the return key only records the query in history.
     */
    override val searchTextField: SearchTextField = SearchTextField(
        textFlow = searchQuery,
        placeholderText = i18N.get(KWordTranslation.SEARCH_FIELD_PLACEHOLDER_TEXT),
        i18N = i18N,
        coroutineScope = viewModelScope,
        onReturnKeyTap = { runSearch() }
    )

    /**
     * Mapping happens before cachedIn, so each item is converted once per load and later
     * collectors in viewModelScope share that cached paging data instead of starting a new search.
     */
    override val content: Flow<PagingData<SearchItemContent>> = searchUseCase
        .search(searchQuery, selectedCategory, searchTextField.isFocused, viewModelScope)
        .map { pagingData -> pagingData.map { it.toContent() } }
        .cachedIn(viewModelScope)

    // Placeholder items for the selected category, shown while results load
    override val loadingContent: StateFlow<List<SearchItemContent>> = selectedCategory.map { category ->
        val isSuggested = category is SearchCategory.Suggested
        // The list is rebuilt on every category change and kept as an eager StateFlow that starts
        // empty. Suggested and TopResults get a header, six teams, a header and six articles;
        // TeamsAndLeagues gets only the six teams and News only the six articles.
        buildList<SearchViewData> {
            if (isSuggested || category is SearchCategory.TopResults) {
                add(SearchViewData.Header("Placeholder Teams and Leagues Header"))
            }
            if (isSuggested || category is SearchCategory.TopResults || category is SearchCategory.TeamsAndLeagues) {
                // The repeat counter becomes the team id here and the article id below, so the six
                // items of each kind carry distinct ids 0 to 5.
                repeat(6) {
                    add(
                        SearchViewData.TeamOrLeague(
                            TeamOrLeagueItemViewData(
                                title = "Placeholder",
                                sportIdentifier = TeamIdentifier(it.toString(), null),
                                analyticsInfo = AnalyticsInfo("")
                            )
                        )
                    )
                }
            }
            if (isSuggested || category is SearchCategory.TopResults) {
                add(SearchViewData.Header("Placeholder News Header"))
            }
            if (isSuggested || category is SearchCategory.TopResults || category is SearchCategory.News) {
                repeat(6) {
                    add(
                        SearchViewData.News(
                            NewsSearchItemViewData.Article("$it", "Placeholder", "", "2024-01-01")
                        )
                    )
                }
            }
        }.map { it.toContent() }
    }
        .eagerlyStateIn(viewModelScope, emptyList())

    /**
     * Stays empty until the init collector calls updateCategoryButtons, and is set back to empty
     * whenever the query turns blank.
     */
    override val categoryButtons: MutableStateFlow<List<PilotButton<SelectedTextContent>>> = MutableStateFlow(emptyList())
    /**
     * One fixed item with a constant id, built once and shown for every empty result set.
     */
    override val emptyContent: SearchItemContent.NoResults = SearchItemContent.NoResults(
        id = "no-results",
        message = i18N.get(KWordTranslation.SEARCH_NO_RESULTS_MESSAGE),
        icon = ZenvaZoImageResources.SEARCH_NO_RESULTS_ICON
    )

    /**
     * The page context is set before either collector starts, so analytics raised by focus changes
     * or taps run with the search page context already in place.
     */
    init {
        analyticsContext.value = AnalyticsContext.PageContext(
            parentAnalyticsContext,
            i18N.get(KWordTranslation.SEARCH_TITLE),
            "search",
        )

        // distinctUntilChanged makes the reset fire only when the query flips between blank and
        // non-blank, so typing more letters keeps whatever category the user picked; the first
        // value also runs once at start and sets the index from the initial query.
        viewModelScope.launch {
            hasSearchQuery.distinctUntilChanged().collect { hasQuery ->
                selectedCategoryIndexState.value = if (hasQuery) CATEGORY_FIRST_SELECTION_INDEX else CATEGORY_NONE_SELECTION_INDEX
                updateCategoryButtons(hasQuery)
            }
        }

        // drop(1) skips the focus value present when collection starts and the filter drops focus
        // losses, so only later focus gains report a search intent.
        viewModelScope.launch {
            searchTextField.isFocused
                .drop(1) // Skip the initial focus state
                .filter { it }
                .collect { analyticsUseCase.onSearchIntentShown(contentType = "") }
        }
    }

    /**
     * The accessibility label joins the title with the localized published text, filled with
     * pubDate under the time key.
     */
    private fun NewsSearchItemViewData.Article.toNewsArticleContent() = SearchItemContent.Article(
        id = identifier,
        title = title,
        publishedDate = pubDate,
        thumbnail = PilotRemoteImage(imageUrl, ZenvaZoImageResources.BRAND_FALLBACK_SMALL_THUMBNAIL),
        accessibility = PilotAccessibilityInfo(
            label = "$title, ${i18N.t(KWordTranslation.ARTICLE_ACCESSIBILITY_PUBLISHED, *arrayOf(TIME_KEY to pubDate))}",
            hint = i18N.t(KWordTranslation.SEARCH_ACCESSIBILITY_OPEN_SECTION, *arrayOf(SECTION_KEY to ARTICLE))
        ),
        tapAction = { onArticleClicked(this) }
    )

    /**
     * The reader is given a list holding only this article, so it opens on that single result.
     */
    private fun onArticleClicked(article: NewsSearchItemViewData.Article) {
        trackResultSelected(contentId = article.id)

        navigationDelegate?.openArticle(
            AcMainNavigationData(
                initialArticleId = article.id,
                articlesIds = listOf(article.id)
            )
        )
    }

    /**
     * Each call makes a new logo StateFlow that starts as a null url with the team placeholder
     * and, being lazily started, only resolves the url once something collects it.
     */
    private fun TeamOrLeagueItemViewData.toContent(): SearchItemContent.TeamOrLeague {
        // Every logo type emitted resolves the url again at size 150; teams look up by id, leagues
        // by datacrunchId, and any other identifier gives an empty url.
        val imageFlow = defaultLogoType().map { logoType ->
            when (sportIdentifier) {
                is TeamIdentifier -> imageProviderUseCase.getRemoteImageTeamUrlById(
                    teamId = sportIdentifier.id,
                    size = 150,
                    logoType = logoType
                )
                is LeagueIdentifier -> imageProviderUseCase.getRemoteImageLeagueUrl(
                    seoIdentifier = sportIdentifier.datacrunchId,
                    size = 150,
                    logoType = logoType
                )
                else -> ""
            }
        }.map {
            PilotRemoteImage(url = it, placeholderImageResource = ZenvaZoImageResources.TEAM_PLACEHOLDER)
        }.lazilyStateIn(
            scope = viewModelScope,
            initialValue = PilotRemoteImage(url = null, placeholderImageResource = ZenvaZoImageResources.TEAM_PLACEHOLDER)
        )

        return SearchItemContent.TeamOrLeague(
            id = identifier,
            title = title,
            subtitle = subtitle,
            thumbnail = imageFlow,
            accessibility = PilotAccessibilityInfo(
                label = title,
                hint = i18N.t(KWordTranslation.SEARCH_ACCESSIBILITY_OPEN_SECTION, *arrayOf(SECTION_KEY to title))
            ),
            tapAction = { onTeamOrLeagueClicked(this) }
        )
    }

    private fun NewsSearchItemViewData.toContent() = when (this) {
        is NewsSearchItemViewData.Article -> this.toNewsArticleContent()
        is NewsSearchItemViewData.Video -> toVideoContent()
    }

    /**
     * Header ids come from the title, so two headers with the same title share an id. A NewsHeader
     * uses the singular correction text when totalItems is 1 and the plural one otherwise, e.g. 3
     * fills count "3" into the plural key; tapping it replaces the query with the correction.
     * ViewMore passes its category's class to createSeeMoreButton.
     */
    private fun SearchViewData.toContent(): SearchItemContent {
        return when (this) {
            is SearchViewData.Header -> SearchItemContent.Header(
                id = "header-$title",
                title = title
            )
            is SearchViewData.NewsHeader -> SearchItemContent.CorrectionHeader(
                id = "correction-header-$correction",
                correction = i18N.t(
                    if (totalItems == 1) KWordTranslation.SEARCH_RESULT_CORRECTION else KWordTranslation.SEARCH_RESULTS_CORRECTION,
                    *arrayOf("count" to totalItems.toString(), "term" to correction)
                ),
                tapAction = { restoreCorrection(this) }
            )
            is SearchViewData.News -> item.toContent()
            is SearchViewData.TeamOrLeague -> item.toContent()
            is SearchViewData.ViewMore -> createSeeMoreButton(category::class)
            is SearchViewData.History -> SearchItemContent.History(
                id = "history",
                title = i18N.get(KWordTranslation.SEARCH_HISTORY_TITLE),
                queries = queries.map { it.toHistoryQueryContent() }
            )
        }
    }

    /**
     * Writing searchQuery restarts the paged search with the corrected term, and the text field
     * shows it because it reads the same flow.
     */
    private fun restoreCorrection(searchViewData: SearchViewData.NewsHeader) {
        searchQuery.value = searchViewData.correction
    }

    /**
     * The analytics tag is reported as the content id, while navigation uses the sport identifier.
     */
    private fun onTeamOrLeagueClicked(item: TeamOrLeagueItemViewData) {
        trackResultSelected(contentId = item.analyticsInfo.tag)
        navigationDelegate?.navigateToSportsTemplate(item.sportIdentifier)
    }

    /**
     * Keeps each configured category's analyticsInfo; LeaguesAndTeams becomes TeamsAndLeagues.
     */
    private fun SearchConfiguration.SearchCategory.toSearchCategory() = when (this) {
        is SearchConfiguration.SearchCategory.TopResults -> SearchCategory.TopResults(analyticsInfo)
        is SearchConfiguration.SearchCategory.LeaguesAndTeams -> SearchCategory.TeamsAndLeagues(analyticsInfo)
        is SearchConfiguration.SearchCategory.News -> SearchCategory.News(analyticsInfo)
    }

    /**
     * The accessibility label reuses the favourites video label, filled with title and pubDate and
     * an empty header title.
     */
    private fun NewsSearchItemViewData.Video.toVideoContent() = SearchItemContent.Video(
        id = identifier,
        title = title,
        publishedDate = pubDate,
        thumbnail = PilotRemoteImage(imageUrl, ZenvaZoImageResources.BRAND_FALLBACK_SMALL_THUMBNAIL),
        accessibility = PilotAccessibilityInfo(
            label = i18N.t(
                KWordTranslation.FAVOURITES_VIDEO_ITEM_ACCESSIBILITY_LABEL,
                *arrayOf(
                    VIDEO_TITLE_KEY to title,
                    PUBLISHING_DATE_KEY to pubDate,
                    HEADER_TITLE_KEY to ""
                )
            ),
            hint = i18N.t(KWordTranslation.SEARCH_ACCESSIBILITY_OPEN_SECTION, *arrayOf(SECTION_KEY to VIDEO)),
        ),
        playButtonImage = PilotLocalImageContent(playButtonImage),
        tapAction = { onVideoClicked(this) }
    )

    /**
     * The video id is reported as mediaId and the title as contentShow; the player opens with
     * recommendations turned off.
     */
    private fun onVideoClicked(video: NewsSearchItemViewData.Video) {
        trackResultSelected(mediaId = video.id, contentShow = video.title)

        navigationDelegate?.openVideo(
            VideoCenterIdVideoPlayerPageNavigationData(videoCenterId = video.id, showRecommendations = false)
        )
    }

    /**
     * Only an exactly empty query counts as abandoned, so text such as "  " is not reported;
     * dismissal happens either way.
     */
    private fun onSearchDismissed() {
        if (searchQuery.value.isEmpty()) {
            analyticsUseCase.onSearchAbandoned(contentType = "")
        }
        navigationDelegate?.dismissSearch()
    }

    /**
     * With a single configured category there is nothing to choose, so a query with size 1 still
     * gives no buttons.
     */
    private fun updateCategoryButtons(hasPerformedSearch: Boolean) {
        categoryButtons.value = if (hasPerformedSearch && searchCategories.size > 1) createCategoryButtons() else emptyList()
    }

    /**
     * Looks up the category's position by class and captures it, so the button later selects that
     * position; it throws if the class is not configured or is neither TeamsAndLeagues nor News.
     */
    private fun createSeeMoreButton(searchCategory: KClass<out SearchCategory>): SearchItemContent.SeeMoreButton {
        val selectedCategoryIndex = searchCategories.indexOfFirst { searchCategory == it::class }.let {
            if (it < 0) {
                throw IllegalArgumentException("Search category not found: $searchCategory")
            }

            it
        }

        val label = when (searchCategory) {
            SearchCategory.TeamsAndLeagues::class -> i18N.get(KWordTranslation.SEARCH_MORE_TEAMS_LEAGUES)
            SearchCategory.News::class -> i18N.get(KWordTranslation.SEARCH_MORE_NEWS)
            else -> throw IllegalArgumentException("Unsupported search category: $searchCategory")
        }

        return SearchItemContent.SeeMoreButton(
            id = "see-more-${searchCategory.simpleName}",
            button = PilotButton(
                content = TextLocalImageContent(
                    text = label.uppercase(),
                    image = PilotLocalImageContent(ZenvaZoImageResources.ARROW_RIGHT)
                ).stateFlowOf(),
                action = { selectCategoryFromButton(selectedCategoryIndex) }
            )
        )
    }

    /**
     * Writes the same state as selectCategoryIndex, which changes selectedCategory, the loading
     * items and every category button's selected flag.
     */
    private fun selectCategoryFromButton(selectedCategoryIndex: Int) {
        selectedCategoryIndexState.value = selectedCategoryIndex
    }

    /**
     * Each button gets its own lazily started StateFlow over the selection index, so its selected
     * look updates without rebuilding the list.
     */
    private fun createCategoryButtons(): List<PilotButton<SelectedTextContent>> {
        return searchCategories.mapIndexed { index, searchCategory ->
            PilotButton(
                content = selectedCategoryIndexState.mapToStateFlowLazily(coroutineScope = viewModelScope) {
                    searchCategory.categoryButtonContent(
                        selectedButtonIndex = index,
                        selectedCategoryIndex = it
                    )
                },
                action = { selectCategoryIndex(index) }
            )
        }
    }

    /**
     * isSelected is true only when the button's position equals the current index; at -1 no button
     * is selected.
     */
    private fun SearchCategory.categoryButtonContent(selectedButtonIndex: Int, selectedCategoryIndex: Int) = SelectedTextContent(
        text = i18N.get(kWordTitle),
        isSelected = selectedCategoryIndex == selectedButtonIndex,
        accessibility = PilotAccessibilityInfo(i18N.get(kWordButtonAccessibilityLabel))
    )

    private fun selectCategoryIndex(selectedCategoryIndex: Int) {
        selectedCategoryIndexState.value = selectedCategoryIndex
    }

    /**
     * Tapping the row or activating it through accessibility copies the query into the text field.
     */
    private fun String.toHistoryQueryContent(): SearchQueryContent {
        // One lambda backs both the delete button and the accessibility delete action, so both
        // paths hide and delete the same way.
        val hideAndDeleteAction = { onHistoryQueryHidden() }

        return SearchQueryContent(
            text = this,
            deleteButton = PilotButton(
                content = PilotLocalImageContent(ZenvaZoImageResources.CLOSE).stateFlowOf(),
                isEnabled = hiddenHistoryQueries.mapToStateFlowLazily(coroutineScope = viewModelScope) { isNotHidden(it) },
                action = hideAndDeleteAction
            ),
            accessibility = PilotAccessibilityInfo(
                label = this,
                interactionBlock = { fillQueryField(this) },
                customActions = listOf(
                    PilotAccessibilityAction(label = i18N.get(KWordTranslation.SEARCH_HISTORY_DELETE)) {
                        // Returning true reports the custom action as handled.
                        hideAndDeleteAction()
                        true
                    }
                )
            ),
            tapAction = { onHistoryQueryClicked(this) }
        )
    }

    /**
     * The query is hidden at once, then removed from the hidden set after deleteFromHistory
     * returns, whatever the result, so a failed deletion re-enables its button.
     */
    private fun String.onHistoryQueryHidden() {
        hiddenHistoryQueries.value = hiddenHistoryQueries.value.plus(this)

        viewModelScope.launch {
            val result = searchHistoryUseCase.deleteFromHistory(this@onHistoryQueryHidden)
            hiddenHistoryQueries.value = hiddenHistoryQueries.value.minus(this@onHistoryQueryHidden)

            if (result.isSuccess && result.getOrNull() == true) {
                historyDeletionCount.value++
            }
        }
    }

    private fun String.isNotHidden(hiddenQueries: Set<String>) = !hiddenQueries.contains(this)

    /**
     * Always returns true, which interactionBlock receives as its result.
     */
    private fun fillQueryField(query: String): Boolean {
        searchTextField.textField.onValueChange(query)
        return true
    }

    /**
     * Goes through the field's onValueChange rather than writing searchQuery, so the field's own
     * handling applies as it does for typed text.
     */
    private fun onHistoryQueryClicked(query: String) {
        searchTextField.textField.onValueChange(query)
    }

    /**
     * Nothing is reported while the query is empty, e.g. a suggested item tapped before typing;
     * null ids are sent as empty strings.
     */
    private fun trackResultSelected(
        contentId: String? = null,
        mediaId: String? = null,
        contentShow: String? = null
    ) {
        if (searchQuery.value.isEmpty()) {
            return
        }
        analyticsUseCase.onSearchResultSelected(
            isLockedByPlan = false,
            searchText = searchQuery.value,
            contentId = contentId.orEmpty(),
            mediaId = mediaId.orEmpty(),
            contentShow = contentShow.orEmpty(),
            contentType = ""
        )
    }

    /**
     * Only non-blank queries are stored, untrimmed, e.g. " cup " is saved as typed; the history
     * write runs on Dispatchers.Default.
     */
    private fun runSearch() {
        searchQuery.value.let {  query ->
            if (query.trim().isEmpty()) {
                return
            }
            
            viewModelScope.launch(Dispatchers.Default) {
                searchHistoryUseCase.addToHistory(query)
            }
        }
    }

    /**
     * The throwable is ignored, so every failure gets the same error content with the given retry
     * action.
     */
    override fun getErrorContent(throwable: Throwable?, onRetry: () -> Unit): ErrorContent =
        errorContentFactory.build(retryAction = onRetry)

    /**
     * The key constants name the placeholders filled in translation arguments;
     * CATEGORY_NONE_SELECTION_INDEX is -1 so it falls outside the category list and maps to
     * Suggested.
     */
    private companion object {
        const val ANALYTICS_CONTENT_GROUP = ""
        const val ARTICLE = "article"
        const val CATEGORY_FIRST_SELECTION_INDEX = 0
        const val CATEGORY_NONE_SELECTION_INDEX = -1
        const val HEADER_TITLE_KEY = "header_title"
        const val PUBLISHING_DATE_KEY = "publishing_date"
        const val SECTION_KEY = "section"
        const val TIME_KEY = "time"
        const val VIDEO = "video"
        const val VIDEO_TITLE_KEY = "video_title"
    }
}
