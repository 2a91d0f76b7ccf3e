/*
 * Builds the view data for an article news widget by turning a feed configuration into a localized
 * Content, Error or RetryableError state. fetchViewData picks a fetcher by feed kind (top stories,
 * favourites or custom); each fetcher reads the needed ids or alias and asks the Arcxp repository
 * for a flow of data states. collectArticleDetails then reduces that flow to its first settled
 * value and maps it to article details with images, deep links and elapsed-time labels. Missing
 * configuration or empty results become error states, and any thrown failure becomes a retryable
 * runtime error. Placeholder and preview content are built from sample titles with no repository
 * call.
 */
package com.evtara.media.widgets.usecase

import co.touchlab.kermit.Logger
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemType
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.localization.WidgetsKWordTranslation
import com.evtara.media.utils.extensions.withClass
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.usecase.viewdata.NWArticleNewsViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Single

/**
 * Registered as a Koin singleton, so every caller shares one instance; all its fields are
 * read-only, so calls share no mutable state.
 */
@Single
class NWArticleNewsUseCaseImpl(
    private val deeplinkUseCase: NWDeepLinkUseCase,
    private val configurationRepository: NWConfigurationRepository,
    private val timeFormatUseCase: NWTimeFormatUseCase,
    private val i18N: I18N,
    private val arcxpRepository: ArcxpRepository,
    private val arcxpImageResolver: ArcxpImageResolver,
    private val getRemoteImageUseCase: NWGetRemoteImageUseCase,
) : NWArticleNewsUseCase {

    /**
     * Tags log lines with this class; only the catch in fetchViewData writes to it.
     */
    private val logger = Logger.withClass(NWArticleNewsUseCaseImpl::class)

    /**
     * Non-retryable error, returned for an unmatched feed type and when favourites find no
     * configuration value.
     */
    private fun configurationErrorState(): NWArticleNewsViewData.Error {
        return NWArticleNewsViewData.Error(
            title = i18N[WidgetsKWordTranslation.NEWS_FEED_CONFIGURATION_ERROR_TITLE],
            subtitle = i18N[WidgetsKWordTranslation.NEWS_FEED_CONFIGURATION_ERROR_SUBTITLE],
        )
    }

    /**
     * Retryable error returned only from the Throwable catch in fetchViewData.
     */
    private fun runtimeErrorState(): NWArticleNewsViewData.RetryableError {
        return NWArticleNewsViewData.RetryableError(
            title = i18N[WidgetsKWordTranslation.RUNTIME_ERROR_TITLE],
            subtitle = i18N[WidgetsKWordTranslation.RUNTIME_ERROR_SUBTITLE],
            retryButtonText = i18N[WidgetsKWordTranslation.RETRY_BUTTON_TEXT],
        )
    }

    /**
     * Non-retryable error for a favourites feed whose configuration marks no league or team as
     * favourite.
     */
    private fun emptyFavouritesState(): NWArticleNewsViewData.Error {
        return NWArticleNewsViewData.Error(
            title = i18N[WidgetsKWordTranslation.NEWS_FEED_EMPTY_FAVOURITES_ERROR_TITLE],
            subtitle = i18N[WidgetsKWordTranslation.NEWS_FEED_EMPTY_FAVOURITES_ERROR_SUBTITLE],
        )
    }

    /**
     * Retryable error used when custom ids are empty, when the top-stories configuration or alias
     * is missing, and when collection yields no articles.
     */
    private fun emptyState(): NWArticleNewsViewData.RetryableError {
        return NWArticleNewsViewData.RetryableError(
            title = i18N[WidgetsKWordTranslation.NEWS_FEED_EMPTY_TITLE],
            subtitle = i18N[WidgetsKWordTranslation.NEWS_FEED_EMPTY_SUBTITLE],
            retryButtonText = i18N[WidgetsKWordTranslation.RETRY_BUTTON_TEXT],
        )
    }

    /**
     * Any throwable raised while fetching, other than cancellation, becomes a retryable runtime
     * error; a feed type not matched above gets the non-retryable configuration error.
     */
    override suspend fun fetchViewData(configuration: NWNewsFeedConfiguration): NWArticleNewsViewData = try {
        // Custom passes the feed itself because its league and team ids live on that object, while
        // the other two kinds only need the shared limit and image settings.
        when (val feed = configuration.feed) {
            is NWNewsFeedConfiguration.TopStories -> fetchTopStories(
                maxArticles = configuration.limit,
                fetchImages = configuration.fetchImages,
                imageQuality = configuration.imageQuality,
            )
            is NWNewsFeedConfiguration.Favourites -> fetchFavourites(
                maxArticles = configuration.limit,
                fetchImages = configuration.fetchImages,
                imageQuality = configuration.imageQuality,
            )
            is NWNewsFeedConfiguration.Custom -> fetchCustomFeed(feed, configuration.limit, configuration.fetchImages, configuration.imageQuality)
            else -> configurationErrorState()
        }
    } catch (e: CancellationException) {
        // Must stay ahead of the Throwable catch, since CancellationException is a Throwable;
        // rethrowing lets coroutine cancellation propagate instead of becoming a runtime error
        // state.
        throw e
    } catch (e: Throwable) {
        // The exception is logged and swallowed, so callers only ever see the retryable state.
        logger.e(e) { "Failed to fetch article news data: ${e.message}" }
        runtimeErrorState()
    }

    /**
     * Loading is always emitted before the fetch starts, and exactly one result follows it,
     * because fetchViewData throws only on cancellation.
     */
    override suspend fun fetchViewDataFlow(configuration: NWNewsFeedConfiguration): Flow<NWArticleNewsViewData> = flow {
        emit(NWArticleNewsViewData.Loading)
        // The flow is cold, so each collector triggers its own fetch.
        val state = fetchViewData(configuration)
        emit(state)
    }

    /**
     * Same sample content as the preview, but marked pending so it renders as loading.
     */
    override fun getPlaceholder(configuration: NWNewsFeedConfiguration): NWArticleNewsViewData.Content =
        buildPlaceholderContent(configuration, isLoading = true)

    /**
     * Marked not pending; despite being suspend, it makes no repository call.
     */
    override suspend fun getPreview(configuration: NWNewsFeedConfiguration): NWArticleNewsViewData.Content =
        buildPlaceholderContent(configuration, isLoading = false)

    private suspend fun fetchCustomFeed(
        feed: NWNewsFeedConfiguration.Custom,
        limit: Int,
        fetchImages: Boolean,
        imageQuality: NWNewsFeedConfiguration.ImageQuality,
    ): NWArticleNewsViewData {
        // With no ids at all the repository is never called.
        if (feed.teamFeedIds.isEmpty() && feed.leagueFeedIds.isEmpty()) {
            return emptyState()
        }

        // League ids go in the sections position and team ids in the tags position, the same order
        // fetchFavourites uses.
        val flow = arcxpRepository.fetchBySectionsAndTags(
            feed.leagueFeedIds,
            feed.teamFeedIds,
        )

        // The repository call takes no limit, so trimming happens afterwards: 12 fetched articles
        // with limit 5 keep the first 5. A null result from collection falls back to emptyState.
        return collectArticleDetails(flow, fetchImages, imageQuality)?.let { articleContentList ->
            NWArticleNewsViewData.Content(
                headerTitle = i18N[WidgetsKWordTranslation.NEWS_HEADER_CUSTOM_TITLE].uppercase(),
                isPending = false,
                articles = articleContentList.take(limit),
            )
        } ?: emptyState()
    }

    private suspend fun fetchFavourites(
        maxArticles: Int,
        fetchImages: Boolean,
        imageQuality: NWNewsFeedConfiguration.ImageQuality,
    ): NWArticleNewsViewData {
        // Reads the repository's current value once; with none available this feed reports a
        // configuration error, unlike top stories, which report the retryable empty state.
        val configuration = configurationRepository.configuration.value
            ?: return configurationErrorState()

        // Only favourited entries contribute, and each contributes its datacrunchId.
        val leagueIds = configuration.leagues
            .filter { it.isFavorite }
            .map { it.datacrunchId }

        val teamIds = configuration.teams
            .filter { it.isFavorite }
            .map { it.datacrunchId }

        // Checked before the repository call, so a user with no favourites causes no fetch.
        if (leagueIds.isEmpty() && teamIds.isEmpty()) {
            return emptyFavouritesState()
        }

        val flow = arcxpRepository.fetchBySectionsAndTags(
            leagueIds,
            teamIds,
        )

        return collectArticleDetails(flow, fetchImages, imageQuality)?.let { articleContentList ->
            NWArticleNewsViewData.Content(
                headerTitle = i18N[WidgetsKWordTranslation.NEWS_HEADER_FAVORITES_TITLE].uppercase(),
                isPending = false,
                articles = articleContentList.take(maxArticles),
            )
        } ?: emptyState()
    }

    private suspend fun fetchTopStories(
        maxArticles: Int,
        fetchImages: Boolean,
        imageQuality: NWNewsFeedConfiguration.ImageQuality,
    ): NWArticleNewsViewData {
        // A missing configuration or alias returns the retryable empty state rather than a
        // configuration error.
        val configuration = configurationRepository.configuration.value
            ?: return emptyState()

        val collectionAlias = configuration.topStoriesCollectionAlias
            ?: return emptyState()

        // maxArticles goes to the repository instead of a later take, so the returned list is used
        // as is; filtering to ARTICLE items can still leave fewer entries than maxArticles.
        val flow = arcxpRepository.fetchCollectionItems(
            collectionAlias,
            ArcxpCollectionItemType.ARTICLE,
            0,
            maxArticles,
            false,
        )

        return collectArticleDetails(flow, fetchImages, imageQuality)?.let { articleContentList ->
            NWArticleNewsViewData.Content(
                headerTitle = i18N[WidgetsKWordTranslation.NEWS_HEADER_TOP_STORIES_TITLE].uppercase(),
                isPending = false,
                articles = articleContentList,
            )
        } ?: emptyState()
    }

    /**
     * Produces exactly limit entries, and a negative limit makes List throw. Entry i is dated i
     * hours before now, so limit 3 gives entries 0, 1 and 2 hours old. Entries have no image and
     * an empty deep link. Unlike fetched content, the header is not uppercased. now() is read
     * separately for each label, so the two labels may use slightly different instants.
     */
    private fun buildPlaceholderContent(
        configuration: NWNewsFeedConfiguration,
        isLoading: Boolean,
    ): NWArticleNewsViewData.Content = NWArticleNewsViewData.Content(
        headerTitle = i18N[WidgetsKWordTranslation.NEWS_HEADER_TOP_STORIES_TITLE],
        isPending = isLoading,
        articles = List(configuration.limit) { index ->
            NWArticleNewsViewData.Content.ArticleDetails(
                id = index.toString(),
                title = sampleArticleTitle(index),
                type = "Article",
                publishingDate = timeFormatUseCase.formatElapsedTime(
                    Clock.System.now().minus(index.toDuration(DurationUnit.HOURS)),
                ),
                image = null,
                deepLink = "",
                publishingDateAccessibilityLabel = timeFormatUseCase.getElapsedTimeSinceDateForAccessibility(
                    Clock.System.now().minus(index.toDuration(DurationUnit.HOURS)),
                ),
                nextArticleButtonAccessibilityLabel = i18N[WidgetsKWordTranslation.NEWS_NEXT_ARTICLE_BUTTON_ACCESSIBILITY_LABEL],
                previousArticleButtonAccessibilityLabel = i18N[WidgetsKWordTranslation.NEWS_PREVIOUS_ARTICLE_BUTTON_ACCESSIBILITY_LABEL],
            )
        },
    )

    /**
     * Indexes 0 to 3 get distinct titles; every index from 4 up shares the OTHER title.
     */
    private fun sampleArticleTitle(index: Int): String = when (index) {
        0 -> i18N[WidgetsKWordTranslation.SAMPLE_ARTICLE_TITLE_0]
        1 -> i18N[WidgetsKWordTranslation.SAMPLE_ARTICLE_TITLE_1]
        2 -> i18N[WidgetsKWordTranslation.SAMPLE_ARTICLE_TITLE_2]
        3 -> i18N[WidgetsKWordTranslation.SAMPLE_ARTICLE_TITLE_3]
        else -> i18N[WidgetsKWordTranslation.SAMPLE_ARTICLE_TITLE_OTHER]
    }

    private suspend fun collectArticleDetails(
        flow: Flow<DataState<List<ArcxpCollectionItem>?, Throwable>>,
        fetchImages: Boolean,
        imageQuality: NWNewsFeedConfiguration.ImageQuality,
    ): List<NWArticleNewsViewData.Content.ArticleDetails>? {
        // mapValue transforms the list inside each data state. A null list becomes empty and only
        // ARTICLE items are kept. firstOrNull stops collecting at the first non-pending state. The
        // result is null when the flow ends without such a state, when that state carries no
        // value, or when the mapped list is empty; the fetchers turn each of these into
        // emptyState.
        return flow
            .mapValue { items ->
                items.orEmpty()
                    .filter { it.type == ArcxpItemType.ARTICLE }
                    .map { item ->
                        NWArticleNewsViewData.Content.ArticleDetails(
                            id = item.id,
                            title = item.title(),
                            type = item.type.toString(),
                            publishingDate = item.displayDate?.let { timeFormatUseCase.formatElapsedTime(it) },
                            image = getRemoteImageUseCase.getRemoteImage(
                                urlResolver = { width, height -> resolveImageUrl(item, fetchImages, width, height) },
                                darkThemeUrlResolver = { width, height -> noImageFallbackUrl(width, height) },
                                imageQuality = imageQuality,
                                fetchImageData = fetchImages,
                            ),
                            deepLink = deeplinkUseCase.articleDeeplink(item.id),
                            publishingDateAccessibilityLabel = item.displayDate?.let {
                                // An item without displayDate gets null for both the displayed
                                // date and its accessibility label.
                                timeFormatUseCase.getElapsedTimeSinceDateForAccessibility(it)
                            },
                            nextArticleButtonAccessibilityLabel = i18N[WidgetsKWordTranslation.NEWS_NEXT_ARTICLE_BUTTON_ACCESSIBILITY_LABEL],
                            previousArticleButtonAccessibilityLabel = i18N[WidgetsKWordTranslation.NEWS_PREVIOUS_ARTICLE_BUTTON_ACCESSIBILITY_LABEL],
                        )
                    }
            }
            // Skip pending states and keep the first settled result
            .filterNot { state -> state is DataState.Pending }
            .firstOrNull()
            ?.value()
            ?.takeIf { list -> list.isNotEmpty() }
    }

    /**
     * Returns null when the resolver finds no image for the item; otherwise it builds the URL for
     * the requested size and forwards fetchImages.
     */
    private fun resolveImageUrl(
        item: ArcxpCollectionItem,
        fetchImages: Boolean,
        width: Int?,
        height: Int?,
    ): String? = arcxpImageResolver.resolveImage(item)?.imageUrl(width, height, fetchImages)

    /**
     * Always null, and used as the dark-theme resolver, so dark theme never gets a URL of its own.
     */
    private fun noImageFallbackUrl(
        width: Int?,
        height: Int?,
    ): String? = null

    companion object
}
