/*
 * Declares how page components get their content downloaded and refreshed, and builds the requests
 * that describe which content each component needs. buildRequests dispatches on component type,
 * recursing into chains so nested blocks contribute their requests. findItems then looks up the
 * response matching a request in a CoalescedContent and returns the slice of items that request
 * asked for. Components needing no content, such as ads and HTML boxes, produce no requests.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.page.ArcxpAdBlock
import com.evtara.media.arcxp.data.model.page.ArcxpClusterPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpHtmlBoxBlock
import com.evtara.media.arcxp.data.model.page.ArcxpItemContentConfig
import com.evtara.media.arcxp.data.model.page.ArcxpLargePromoPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpListContentConfig
import com.evtara.media.arcxp.data.model.page.ArcxpMediumPromoPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpPageChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageDoubleChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.arcxp.data.model.page.ArcxpPageQuadChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageTripleChain
import com.evtara.media.arcxp.data.model.page.ArcxpSimpleListPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpStandardListChain
import com.evtara.media.arcxp.data.model.page.ArcxpStandardListPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpTopTableListBlock
import com.evtara.media.arcxp.data.model.page.ArcxpUnknownComponent
import com.evtara.media.arcxp.data.model.page.ArcxpVideoCustomBlock
import com.evtara.media.feed.usecase.model.toClusterLayout
import kotlinx.coroutines.flow.Flow

interface PageFeedContentDownloader {
    fun downloadContent(components: List<ArcxpPageLayoutComponent>): Flow<CoalescedContent>
    suspend fun refreshContent(components: List<ArcxpPageLayoutComponent>)
}

/**
 * Start offset used when a collection or section config gives none.
 */
const val DEFAULT_ARCXP_RANGE_FROM = 0
/**
 * Number of items requested when neither an explicit size nor the content config gives one.
 */
const val DEFAULT_ARCXP_RANGE_SIZE = 20

// --- Cluster block ---

fun ArcxpClusterPageBlock.buildRequest(): PageFeedRequest? {
    // Both values and a recognized cluster type are required. The layout's item count sets how
    // many items an alias request fetches.
    val values = values ?: return null
    val layout = values.clusterType?.toClusterLayout() ?: return null
    // Source precedence is video id, then story id, then alias. The first non-blank one wins and
    // is trimmed. For example, a blank video id and a story id of " s1 " give a single-item
    // request for "s1".
    return when {
        values.contentApiVideoId?.isNotBlank() == true ->
            PageFeedRequest.ArcxpSingleItem(values.contentApiVideoId.orEmpty().trim())
        values.viewApiStoryId?.isNotBlank() == true ->
            PageFeedRequest.ArcxpSingleItem(values.viewApiStoryId.orEmpty().trim())
        values.viewApiAlias?.isNotBlank() == true ->
            PageFeedRequest.ArcxpCollection(values.viewApiAlias.orEmpty().trim(), DEFAULT_ARCXP_RANGE_FROM, layout.itemCount())
        else -> null
    }
}

// --- Promo blocks ---

fun ArcxpMediumPromoPageBlock.buildRequest(): PageFeedRequest? =
    values?.itemContentConfig?.buildRequest()

fun ArcxpLargePromoPageBlock.buildRequest(): PageFeedRequest? =
    values?.itemContentConfig?.buildRequest()

fun ArcxpVideoCustomBlock.buildRequest(): PageFeedRequest? =
    values?.itemContentConfig?.buildRequest()

// --- List / table blocks ---

fun ArcxpStandardListPageBlock.buildRequest(): PageFeedRequest? {
    // selectWidget's id can replace the configured collection id; buildRequest uses it only for
    // Axis configs.
    val values = values ?: return null
    return (values.listContentConfig ?: return null).buildRequest(
        collectionIdOverride = values.selectWidget?.id,
    )
}

fun ArcxpSimpleListPageBlock.buildRequest(): PageFeedRequest? {
    val values = values ?: return null
    return (values.listContentConfig ?: return null).buildRequest()
}

/**
 * The table's own size and offset override are passed on. They take precedence over the config's
 * size and are added to the config's start offset.
 */
fun ArcxpTopTableListBlock.buildRequest(): PageFeedRequest? {
    val values = values ?: return null
    return (values.listContentConfig ?: return null).buildRequest(
        size = values.size(),
        offsetOverride = values.offsetOverride,
        collectionIdOverride = values.selectWidget?.id,
    )
}

// --- Config helpers ---

fun ArcxpListContentConfig.buildRequest(
    size: Int? = null,
    offsetOverride: Int? = null,
    collectionIdOverride: String? = null,
): PageFeedRequest? = when (this) {
    is ArcxpListContentConfig.ArcxpCollection -> {
        // A blank or missing alias gives no request.
        val alias = contentAlias?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // The offset override is added to the configured start, not substituted for it. For
        // example, from 5 with offset override 3 starts at 8, and with neither set the start is 0.
        val from = (contentConfig?.from ?: DEFAULT_ARCXP_RANGE_FROM) + (offsetOverride ?: 0)
        // Size precedence is explicit size, then config size, then 20.
        val sz = size ?: contentConfig?.size ?: DEFAULT_ARCXP_RANGE_SIZE
        PageFeedRequest.ArcxpCollection(alias, from, sz)
    }
    is ArcxpListContentConfig.Axis -> {
        // A non-empty override id wins over the configured collection id. With neither present
        // there is no request.
        val id = collectionIdOverride?.takeIf { it.isNotEmpty() }
            ?: axisCollectionId?.toString()
            ?: return null
        PageFeedRequest.AxisCollection(id)
    }
    is ArcxpListContentConfig.ArcxpSection -> {
        val sectionId = sectionId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // Same offset rule as collections, using feedOffset as the configured start.
        val offset = (contentConfig?.feedOffset ?: DEFAULT_ARCXP_RANGE_FROM) + (offsetOverride ?: 0)
        val sz = size ?: contentConfig?.feedSize ?: DEFAULT_ARCXP_RANGE_SIZE
        PageFeedRequest.ArcxpSection(sectionId, offset, sz)
    }
    is ArcxpListContentConfig.Unknown -> null
}

fun ArcxpItemContentConfig.buildRequest(): PageFeedRequest? = when (this) {
    is ArcxpItemContentConfig.ArcxpContent ->
        PageFeedRequest.ArcxpSingleItem(contentConfig?.id?.trim().orEmpty())
    is ArcxpItemContentConfig.Axis ->
        axisId?.let { PageFeedRequest.AxisSingleItem(it.toInt().toString()) }
    is ArcxpItemContentConfig.ArcxpContentVideo ->
        PageFeedRequest.ArcxpSingleItem(contentConfig?.id?.trim().orEmpty())
}

// --- Chain blocks ---

fun ArcxpPageChain.buildChainRequests(): List<PageFeedRequest> =
    chainBlocks?.flatMap { it.buildRequests() } ?: emptyList()

// --- Dispatcher ---

fun ArcxpPageLayoutComponent.buildRequests(): List<PageFeedRequest> = when (this) {
    is ArcxpClusterPageBlock -> listOfNotNull(buildRequest())
    is ArcxpStandardListChain, is ArcxpPageDoubleChain,
    is ArcxpPageTripleChain, is ArcxpPageQuadChain -> (this as ArcxpPageChain).buildChainRequests()
    is ArcxpStandardListPageBlock -> listOfNotNull(buildRequest())
    is ArcxpSimpleListPageBlock -> listOfNotNull(buildRequest())
    is ArcxpTopTableListBlock -> listOfNotNull(buildRequest())
    is ArcxpMediumPromoPageBlock -> listOfNotNull(buildRequest())
    is ArcxpLargePromoPageBlock -> listOfNotNull(buildRequest())
    is ArcxpVideoCustomBlock -> listOfNotNull(buildRequest())
    is ArcxpAdBlock, is ArcxpHtmlBoxBlock, is ArcxpUnknownComponent -> emptyList()
}

// --- Response extraction ---

fun CoalescedContent.findItems(request: PageFeedRequest): List<FeedCollectionItem> {
    // The first response with the same request type and id is used, so requests sharing a type and
    // id resolve to the same response entry. No match yields an empty list.
    val data = aggregatedResponse.firstOrNull { it.type == request.type && it.id == request.id }
        ?: return emptyList()
    val items = data.items

    return when (request) {
        is PageFeedRequest.ArcxpCollection,
        is PageFeedRequest.ArcxpSection -> {
            // The response may start earlier than the request, so slice relative to the response's start.
            val start = (request.from - (data.from ?: return emptyList())).coerceAtLeast(0)
            // For example, a request for from 25 and size 10 against a response starting at 20
            // with 30 items gives start 5 and end 15, so it returns items 5 to 14. If the start is
            // beyond the items the range is empty. Null items are removed after slicing, so fewer
            // than size can come back.
            val end = (start + request.size).coerceAtMost(items.size)
            items.slice(start until end).filterNotNull()
        }
        is PageFeedRequest.ArcxpSingleItem,
        is PageFeedRequest.AxisCollection,
        is PageFeedRequest.AxisSingleItem -> items.filterNotNull()
    }
}
