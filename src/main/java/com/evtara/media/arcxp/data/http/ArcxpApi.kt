/*
 * Builds request URLs for the ArcXP outbound feeds service and fetches section feeds, collections,
 * single items, navigation sections, shows and tag searches through the Ktor client registered
 * under the name ARCXP_HTTP_CLIENT. Before any request goes out, the code waits for the
 * repository's configuration flow to emit a non-null value, and it takes the base URL and feeds
 * path from that value. Every URL has the shape base/feedsPath/resolver/path/. The resolver is
 * either picked from the item type or fixed for the endpoint. The public section and collection
 * fetchers pass from and size to fetchInBatches together with MAX_PAGE_SIZE, and the private page
 * helpers send one request per call.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.extensions.fetchInBatches
import com.evtara.media.arcxp.data.model.ArcxpCollection
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpSection
import com.evtara.media.arcxp.data.model.FetchSectionsResponse
import com.evtara.media.arcxp.data.model.searchResolver
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
@Instrumented
class ArcxpApi(
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
    @param:Named("ARCXP_HTTP_CLIENT") private val httpClient: HttpClient,
) {

    /**
     * Suspends until the configuration flow emits a non-null value, then takes its baseUrl with no
     * fallback. resolveOutboundFeedsPath does its own read, so one request collects the flow
     * twice.
     */
    private suspend fun resolveBaseUrl(): String =
        arcxpConfigurationRepository.configuration.filterNotNull().first().baseUrl

    // Section ids may start with "/", which must not end up doubled in the request path.
    private fun trimSectionIdForPath(sectionId: String): String =
        if (sectionId.startsWith("/")) sectionId.substring(1) else sectionId

    /**
     * Fetches one page for a single section. The body is decoded as FetchSectionsResponse and
     * reduced to its mergedResponse list.
     */
    private suspend fun fetchSectionItemsPage(
        sectionId: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
    ): List<ArcxpCollectionItem> {
        // This when covers all four item types with no else branch, so adding a value to
        // ArcxpCollectionItemType will not compile until it is mapped here.
        val resolver = when (itemType) {
            ArcxpCollectionItemType.ALL -> ARCXP_SECTION_RESOLVER
            ArcxpCollectionItemType.ARTICLE -> ARCXP_SECTION_STORY_RESOLVER
            ArcxpCollectionItemType.VIDEO -> ARCXP_SECTION_VIDEO_RESOLVER
            ArcxpCollectionItemType.GALLERY -> ARCXP_SECTION_GALLERY_RESOLVER
        }

        val baseUrl = resolveBaseUrl()
        val outboundFeedsPath = resolveOutboundFeedsPath()
        val path = trimSectionIdForPath(sectionId)
        // For example, VIDEO with sectionId "/news/local" and an empty configured feeds path gives
        // base/arc/outboundfeeds/section-video/news/local/.
        val url = "$baseUrl/$outboundFeedsPath/$resolver/$path/"

        val result: FetchSectionsResponse = httpClient.get(url) {
            // A null size or from leaves that query parameter out entirely.
            size?.let { parameter("size", it) }
            from?.let { parameter("from", it) }
        }.body()

        return result.mergedResponse
    }

    /**
     * Sends one request with no batching. Sections go into a "leagues/" segment and tags into a
     * "teams/" segment. For example, sections ["/nfl", "nba"] and tags ["lakers"] give
     * leagues/nfl,nba/teams/lakers/.
     */
    suspend fun fetchBySectionsAndTags(
        sections: List<String> = emptyList(),
        tags: List<String> = emptyList(),
        from: Int? = null,
        size: Int? = null,
    ): List<ArcxpCollectionItem> {
        val sectionsPart = sections.takeIf { it.isNotEmpty() }
            ?.joinToString(",") { trimSectionIdForPath(it) }
            ?.let { "leagues/$it" }

        // Unlike the sections, tags are joined without stripping a leading slash.
        val tagsPart = tags.takeIf { it.isNotEmpty() }
            ?.joinToString(",")
            ?.let { "teams/$it" }

        val path = listOfNotNull(sectionsPart, tagsPart)
            .joinToString(separator = "/", postfix = "/")

        val baseUrl = resolveBaseUrl()
        val outboundFeedsPath = resolveOutboundFeedsPath()
        val url = "$baseUrl/$outboundFeedsPath/${ARCXP_FEED_RESOLVER}/$path"

        // The body is decoded straight into the list, not through FetchSectionsResponse.
        return httpClient.get(url) {
            size?.let { parameter("size", it) }
            from?.let { parameter("from", it) }
        }.body()
    }

    /**
     * Fetches one page of a collection. The alias goes into the path unchanged, and the body is
     * decoded directly as a list of items.
     */
    private suspend fun fetchCollectionItemsPage(
        collectionsAlias: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
    ): List<ArcxpCollectionItem> {
        val resolver = when (itemType) {
            ArcxpCollectionItemType.ALL -> ARCXP_COLLECTION_RESOLVER
            ArcxpCollectionItemType.ARTICLE -> ARCXP_COLLECTION_STORY_RESOLVER
            ArcxpCollectionItemType.VIDEO -> ARCXP_COLLECTION_VIDEO_RESOLVER
            ArcxpCollectionItemType.GALLERY -> ARCXP_COLLECTION_GALLERY_RESOLVER
        }

        val baseUrl = resolveBaseUrl()
        val outboundFeedsPath = resolveOutboundFeedsPath()
        val url = "$baseUrl/$outboundFeedsPath/$resolver/$collectionsAlias/"

        return httpClient.get(url) {
            size?.let { parameter("size", it) }
            from?.let { parameter("from", it) }
        }.body()
    }

    /**
     * Takes several section ids and pages through the combined my-feed endpoint by way of
     * fetchMergedSectionItems.
     */
    suspend fun fetchSectionItems(
        sectionsIds: List<String>,
        from: Int? = null,
        size: Int? = null,
    ): List<ArcxpCollectionItem> = fetchInBatches(from, size, MAX_PAGE_SIZE) { pageFrom, pageSize ->
        fetchMergedSectionItems(sectionsIds, pageFrom, pageSize)
    }

    /**
     * Takes a single section, so the resolver can be narrowed by item type, which the
     * multi-section overload cannot do.
     */
    suspend fun fetchSectionItems(
        sectionId: String,
        itemType: ArcxpCollectionItemType,
        from: Int? = null,
        size: Int? = null,
    ): List<ArcxpCollectionItem> = fetchInBatches(from, size, MAX_PAGE_SIZE) { pageFrom, pageSize ->
        fetchSectionItemsPage(sectionId, itemType, pageFrom, pageSize)
    }

    suspend fun fetchCollection(
        collectionsAlias: String,
        itemType: ArcxpCollectionItemType,
        from: Int? = null,
        size: Int? = null,
    ): List<ArcxpCollectionItem> = fetchInBatches(from, size, MAX_PAGE_SIZE) { pageFrom, pageSize ->
        fetchCollectionItemsPage(collectionsAlias, itemType, pageFrom, pageSize)
    }

    /**
     * Strips each id's leading slash and joins the ids with commas. For example, ["/a", "b"] gives
     * my-feed/a,b/.
     */
    private suspend fun fetchMergedSectionItems(
        sectionsIds: List<String>,
        from: Int?,
        size: Int?,
    ): List<ArcxpCollectionItem> {
        val baseUrl = resolveBaseUrl()
        val outboundFeedsPath = resolveOutboundFeedsPath()
        val path = sectionsIds.joinToString(",") { trimSectionIdForPath(it) }
        val url = "$baseUrl/$outboundFeedsPath/${ARCXP_MY_FEED_RESOLVER}/$path/"

        val result: FetchSectionsResponse = httpClient.get(url) {
            size?.let { parameter("size", it) }
            from?.let { parameter("from", it) }
        }.body()

        return result.mergedResponse
    }

    /**
     * An empty configured path falls back to "arc/outboundfeeds". A non-empty path is used as
     * given.
     */
    private suspend fun resolveOutboundFeedsPath(): String =
        arcxpConfigurationRepository.configuration.filterNotNull().first().outboundFeedsPath
            .ifEmpty { ARCXP_DEFAULT_OUTBOUND_FEEDS_PATH }

    /**
     * Takes no paging parameters, and the response decodes straight into a list of collections.
     */
    suspend fun fetchAllCollections(): List<ArcxpCollection> {
        val baseUrl = resolveBaseUrl()
        val outboundFeedsPath = resolveOutboundFeedsPath()
        val url = "$baseUrl/$outboundFeedsPath/${ARCXP_API_MAIN_ALL_COLLECTIONS_RESOLVER}/"

        return httpClient.get(url).body()
    }

    /**
     * The id is sent as the _id query parameter rather than as part of the path, so the URL ends
     * at article/.
     */
    suspend fun fetchItem(id: String): ArcxpItemResponse {
        val baseUrl = resolveBaseUrl()
        val outboundFeedsPath = resolveOutboundFeedsPath()
        val url = "$baseUrl/$outboundFeedsPath/${ARCXP_ARTICLE_RESOLVER}/"

        return httpClient.get(url) {
            parameter("_id", id)
        }.body()
    }

    /**
     * hierarchy is placed into the path as given, with no slash trimming.
     */
    suspend fun fetchSections(hierarchy: String): List<ArcxpSection> {
        val baseUrl = resolveBaseUrl()
        val outboundFeedsPath = resolveOutboundFeedsPath()
        val url = "$baseUrl/$outboundFeedsPath/${ARCXP_SECTIONS_RESOLVER}/$hierarchy/"

        return httpClient.get(url).body()
    }

    suspend fun fetchShows(): List<ArcxpSection> {
        val baseUrl = resolveBaseUrl()
        val outboundFeedsPath = resolveOutboundFeedsPath()
        val url = "$baseUrl/$outboundFeedsPath/${ARCXP_API_SHOWS_RESOLVER}/"

        return httpClient.get(url).body()
    }

    /**
     * The resolver comes from the item type's searchResolver extension. from and size are sent as
     * given in a single request, with no batching.
     */
    suspend fun searchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType,
        from: Int?,
        size: Int?,
    ): List<ArcxpCollectionItem> {
        val baseUrl = resolveBaseUrl()
        val outboundFeedsPath = resolveOutboundFeedsPath()
        val url = "$baseUrl/$outboundFeedsPath/${itemType.searchResolver}/$tag/"

        return httpClient.get(url) {
            size?.let { parameter("size", it) }
            from?.let { parameter("from", it) }
        }.body()
    }

    private companion object {
        /**
         * The page cap that every batched fetcher hands to fetchInBatches.
         */
        private const val MAX_PAGE_SIZE = 20

        /**
         * Used only when the configuration's outboundFeedsPath is empty.
         */
        private const val ARCXP_DEFAULT_OUTBOUND_FEEDS_PATH = "arc/outboundfeeds"

        private const val ARCXP_SECTION_RESOLVER = "section"
        private const val ARCXP_SECTION_STORY_RESOLVER = "section-story"
        private const val ARCXP_SECTION_VIDEO_RESOLVER = "section-video"
        private const val ARCXP_SECTION_GALLERY_RESOLVER = "section-gallery"

        private const val ARCXP_COLLECTION_RESOLVER = "collection"
        private const val ARCXP_COLLECTION_STORY_RESOLVER = "collection-feed-story"
        private const val ARCXP_COLLECTION_VIDEO_RESOLVER = "collection-feed-video"
        private const val ARCXP_COLLECTION_GALLERY_RESOLVER = "collection-feed-gallery"

        private const val ARCXP_FEED_RESOLVER = "my-feed-sports"
        private const val ARCXP_MY_FEED_RESOLVER = "my-feed"
        private const val ARCXP_ARTICLE_RESOLVER = "article"
        private const val ARCXP_SECTIONS_RESOLVER = "navigation"
        private const val ARCXP_API_MAIN_ALL_COLLECTIONS_RESOLVER = "collection-from-section"
        private const val ARCXP_API_SHOWS_RESOLVER = "shows"
    }
}
