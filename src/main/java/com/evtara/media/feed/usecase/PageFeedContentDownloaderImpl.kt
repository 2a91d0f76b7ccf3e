/*
 * Turns page layout components into feed requests, merges duplicates, fetches them through
 * fetchFeedUseCase and rebuilds the results for each source. downloadContent and refreshContent
 * both call buildRequests on each component and then partitionRequests. partitionRequests merges
 * and batches collection and section ranges per id, and keeps one request per id for the other
 * types. downloadContent maps each resulting request to one flow, drops pending states and
 * combines the flows, so the states array given to aggregate lines up index for index with the
 * partitioned list. refreshContent fires the same requests in parallel without observing them.
 */
package com.evtara.media.feed.usecase

import co.touchlab.kermit.Logger
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.feed.utils.batchRanges
import com.evtara.media.feed.utils.mergeRanges
import com.evtara.media.feed.utils.withFeedTag
import com.evtara.media.utils.executeInParallel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Single

/**
 * Koin's Single annotation yields one shared instance; apart from the injected use case and the
 * logger the class keeps no fields, so calls share no other state.
 */
@Single
@Instrumented
internal class PageFeedContentDownloaderImpl(
    private val fetchFeedUseCase: FetchFeedUseCase
) : PageFeedContentDownloader {

    companion object {
        /**
         * Passed to batchRanges as the batch limit for merged collection and section ranges.
         */
        private const val MAX_FETCH_SIZE = 20
        /**
         * Fallback start used by aggregateRanges when a group has no ranges; groupBy never yields
         * empty groups, so downloadContent never reaches it.
         */
        private const val DEFAULT_FETCH_FROM = 0
    }

    private val logger = Logger.withFeedTag()

    /**
     * Returns the items of the first request's [DataState] as an array, or an empty array
     * when the state holds no value. Failed and empty results are logged.
     */
    private fun toFeedItems(
        results: Array<DataState<List<FeedCollectionItem>, Throwable>>,
        indexedReqs: List<IndexedValue<PageFeedRequest>>,
        requestType: PageFeedRequestType,
        requestId: String
    ): Array<FeedCollectionItem?> {
        // Only the group's first request is read, and its index is the position of its state in
        // results.
        val originalIndex = indexedReqs.first().index
        val individualState = results[originalIndex]
        // Items come from the state's value whatever the state is, so an error with no value
        // yields an empty array.
        val items = individualState.value?.toTypedArray<FeedCollectionItem?>() ?: emptyArray<FeedCollectionItem?>()

        // Errors are checked before emptiness, so a failed request logs only the warning.
        when {
            individualState.isError() -> {
                logger.w(
                    messageString = "Request failed for type: $requestType, id: $requestId, index: $originalIndex",
                    throwable = individualState.error()
                )
            }
            items.isEmpty() -> {
                logger.d("No items found for type: $requestType, id: $requestId")
            }
        }

        return items
    }

    /**
     * Aggregates range-based (Collection/Section) responses into a sparse array.
     * Returned data fills the matching offsets; slots without data stay null.
     */
    private fun aggregateRanges(
        results: Array<DataState<List<FeedCollectionItem>, Throwable>>,
        type: PageFeedRequestType,
        id: String,
        indexedReqs: List<IndexedValue<PageFeedRequest>>
    ): AggregatedResponse {
        // These ranges end at from + size inclusively, so last minus first equals the size;
        // requests (from 0, size 20) and (from 20, size 20) give 0..20 and 20..40.
        val ranges = indexedReqs.map { (_, req) -> req.from..(req.from + req.size) }
        val globalFrom = ranges.minOfOrNull { it.first } ?: DEFAULT_FETCH_FROM
        val globalLast = ranges.maxOfOrNull { it.last } ?: DEFAULT_FETCH_FROM
        // Continuing the example, globalFrom is 0 and globalLast is 40, giving a 40-slot array;
        // gaps between non-adjacent ranges also get slots, which stay null.
        val totalSize = globalLast - globalFrom
        val items = arrayOfNulls<FeedCollectionItem?>(totalSize)

        indexedReqs.forEach { (originalIndex, req) ->
            val reqFrom = req.from
            val reqSize = req.size
            // originalIndex is the request's position in the partitioned list, which is also the
            // position of its state in results.
            val individualState = results[originalIndex]
            // A missing value counts as an empty list, so nothing is written for this request and
            // its slots stay null.
            val itemsList = individualState.value.orEmpty()

            when {
                individualState.isError() -> {
                    logger.w(
                        messageString = "Failed request at index $originalIndex for type: $type, id: $id, from: $reqFrom, size: $reqSize",
                        throwable = individualState.error()
                    )
                }
                itemsList.isEmpty() -> {
                    logger.d("No items returned for request at index $originalIndex, type: $type, id: $id, from: $reqFrom, size: $reqSize")
                }
            }

            // Slots are written by offset from globalFrom, so the second request above fills slots
            // 20 to 39; indexes past the returned list or outside the array are skipped, so a
            // short response leaves trailing nulls.
            for (itemIndex in 0 until reqSize) {
                val targetIndex = (reqFrom - globalFrom) + itemIndex
                if (targetIndex in items.indices && itemIndex < itemsList.size) {
                    items[targetIndex] = itemsList[itemIndex]
                }
            }
        }

        return AggregatedResponse(
            type = type,
            id = id,
            size = totalSize,
            from = globalFrom,
            items = items
        )
    }

    /**
     * Builds an [AggregatedResponse] for the indexed requests sharing one type and id.
     * Delegates to [toFeedItems] for item-based types and [aggregateRanges] for range-based types.
     */
    internal fun aggregate(
        results: Array<DataState<List<FeedCollectionItem>, Throwable>>,
        type: PageFeedRequestType,
        id: String,
        indexedReqs: List<IndexedValue<PageFeedRequest>>
    ): AggregatedResponse = when (type) {
        // Collections and sections are paged by offset, so several batched requests for one id are
        // stitched into one sparse array.
        PageFeedRequestType.ARCXP_COLLECTION,
        PageFeedRequestType.ARCXP_SECTION -> {
            aggregateRanges(results, type, id, indexedReqs)
        }
        // Axis collections carry no offset, so size is just the count of items the single request
        // returned.
        PageFeedRequestType.AXIS_COLLECTION -> {
            val items = toFeedItems(results, indexedReqs, type, id)
            AggregatedResponse(
                type = type,
                id = id,
                size = items.size,
                items = items
            )
        }
        // Single items set no size or offset here; their array holds the wrapped one-element list
        // or nothing.
        PageFeedRequestType.ARCXP_SINGLE_ITEM,
        PageFeedRequestType.AXIS_SINGLE_ITEM -> {
            val items = toFeedItems(results, indexedReqs, type, id)
            AggregatedResponse(
                type = type,
                id = id,
                items = items
            )
        }
    }

    /** Keeps only the first [PageFeedRequest.ArcxpSingleItem] per unique [PageFeedRequest.id]. */
    private fun distinctArcxpSingleItems(requests: List<PageFeedRequest>): List<PageFeedRequest> =
        requests.distinctBy { (it as PageFeedRequest.ArcxpSingleItem).id }

    /** Keeps only the first [PageFeedRequest.AxisCollection] per unique [PageFeedRequest.id]. */
    private fun distinctAxisCollections(requests: List<PageFeedRequest>): List<PageFeedRequest> =
        requests.distinctBy { (it as PageFeedRequest.AxisCollection).id }

    /** Keeps only the first [PageFeedRequest.AxisSingleItem] per unique [PageFeedRequest.id]. */
    private fun distinctAxisSingleItems(requests: List<PageFeedRequest>): List<PageFeedRequest> =
        requests.distinctBy { (it as PageFeedRequest.AxisSingleItem).id }

    /**
     * Groups range-based requests by id, merges their ranges and splits the merged ranges
     * into batches of [MAX_FETCH_SIZE], each becoming a copy of the group's first request.
     */
    private fun batchRequestsById(requests: List<PageFeedRequest>): List<PageFeedRequest> {
        // Grouping by id keeps the ranges of different collections or sections from being merged
        // together.
        val groups: Map<String, List<PageFeedRequest>> = requests.groupBy { it.id }

        return groups.flatMap { (_, group) ->
            val ranges = group.map { it.from until (it.from + it.size) }
            val merged = mergeRanges(ranges)
            val batched = batchRanges(merged, MAX_FETCH_SIZE)

            // Each batch copies the group's first request, so fields other than from and size come
            // from it; last - first + 1 turns 20..39 back into from 20, size 20. Other request
            // types map to null and are dropped, which is why only collection and section lists
            // are passed in.
            batched.mapNotNull { batchRange ->
                group.firstOrNull()?.let { original ->
                    when (original) {
                        is PageFeedRequest.ArcxpCollection -> original.copy(
                            from = batchRange.first,
                            size = batchRange.last - batchRange.first + 1
                        )
                        is PageFeedRequest.ArcxpSection -> original.copy(
                            from = batchRange.first,
                            size = batchRange.last - batchRange.first + 1
                        )
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Splits [requests] by endpoint type, batches range-based requests (Collection/Section)
     * by id, keeps the first occurrence per id for the other types, then recombines them.
     */
    private fun partitionRequests(requests: List<PageFeedRequest>): List<PageFeedRequest> {
        // filterIsInstance splits by subtype, so each distinct helper only receives the type its
        // cast expects.
        val arcxpCollections = requests.filterIsInstance<PageFeedRequest.ArcxpCollection>()
        val axisCollections = requests.filterIsInstance<PageFeedRequest.AxisCollection>()
        val arcxpItems = requests.filterIsInstance<PageFeedRequest.ArcxpSingleItem>()
        val axisItems = requests.filterIsInstance<PageFeedRequest.AxisSingleItem>()
        val arcxpSections = requests.filterIsInstance<PageFeedRequest.ArcxpSection>()

        val batchedArcxpCollections = batchRequestsById(arcxpCollections)
        val batchedArcxpSections = batchRequestsById(arcxpSections)
        val filteredAxisCollections = distinctAxisCollections(axisCollections)
        val filteredArcxpItems = distinctArcxpSingleItems(arcxpItems)
        val filteredAxisItems = distinctAxisSingleItems(axisItems)

        // This concatenation order fixes each request's index, which downloadContent relies on to
        // match states back to requests.
        return batchedArcxpCollections + batchedArcxpSections + filteredAxisCollections + filteredArcxpItems + filteredAxisItems
    }

    /** Fires all deduplicated and batched [requests] concurrently via [fetchFeedUseCase]. */
    private suspend fun refreshRequests(requests: List<PageFeedRequest>) {
        // The explicit suspend () -> Unit type argument makes each inner block a suspend lambda
        // that is built here and runs only when executeInParallel invokes it.
        val tasks = requests.map<PageFeedRequest, suspend () -> Unit> { request ->
            {
                when (request) {
                    is PageFeedRequest.ArcxpSingleItem -> {
                        fetchFeedUseCase.refreshItem(request.itemId)
                    }
                    is PageFeedRequest.ArcxpCollection -> {
                        fetchFeedUseCase.refreshCollectionItems(
                            collectionAlias = request.collectionAlias,
                            from = request.from,
                            size = request.size
                        )
                    }
                    is PageFeedRequest.ArcxpSection -> {
                        fetchFeedUseCase.refreshSectionItems(
                            sectionId = request.sectionId,
                            from = request.from,
                            size = request.size
                        )
                    }
                    is PageFeedRequest.AxisCollection -> {
                        fetchFeedUseCase.refreshCapiVideosCollectionItems(request.collectionId)
                    }
                    is PageFeedRequest.AxisSingleItem -> {
                        fetchFeedUseCase.refreshCapiVideo(request.axisId)
                    }
                }
            }
        }
        tasks.executeInParallel()
    }

    /**
     * Maps deduplicated and batched [requests] to individual [Flow]s, filtering out
     * intermediate pending states so only final [DataState] values propagate downstream.
     */
    private fun requestFlows(
        requests: List<PageFeedRequest>
    ): List<Flow<DataState<List<FeedCollectionItem>, Throwable>>> = requests.map { request ->
        when (request) {
            is PageFeedRequest.ArcxpSingleItem -> {
                // Single-item results are wrapped in a one-element list so every flow shares the
                // list-based state type that combine and aggregate expect.
                fetchFeedUseCase.fetchItem(request.itemId).mapValue { listOf(it) }
            }
            is PageFeedRequest.ArcxpCollection -> {
                fetchFeedUseCase.fetchCollectionItems(
                    collectionAlias = request.collectionAlias,
                    from = request.from,
                    size = request.size
                )
            }
            is PageFeedRequest.ArcxpSection -> {
                fetchFeedUseCase.fetchSectionItems(
                    sectionId = request.sectionId,
                    from = request.from,
                    size = request.size
                )
            }
            is PageFeedRequest.AxisCollection -> {
                fetchFeedUseCase.fetchCapiVideosCollectionItems(request.collectionId)
            }
            is PageFeedRequest.AxisSingleItem -> {
                fetchFeedUseCase.fetchCapiVideo(request.axisId).mapValue { listOf(it) }
            }
        }.let { flow ->
            // Filter out pending states - only emit final results
            object : Flow<DataState<List<FeedCollectionItem>, Throwable>> {
                // Dropping pending states matters for combine in downloadContent: it emits only
                // after every flow has produced a value, so the first combined result arrives once
                // each request has a non-pending state.
                override suspend fun collect(
                    collector: FlowCollector<DataState<List<FeedCollectionItem>, Throwable>>
                ) {
                    flow.collect { state ->
                        if (!state.isPending()) {
                            collector.emit(state)
                        }
                    }
                }
            }
        }
    }

    override fun downloadContent(components: List<ArcxpPageLayoutComponent>): Flow<CoalescedContent> {
        // Requests from all components are pooled before partitioning, so components asking for
        // the same id or overlapping ranges share one fetch.
        val rawRequests = components.flatMap { it.buildRequests() }
        val deduplicatedRequests = partitionRequests(rawRequests)
        // requestFlows returns one flow per request in the same order, so an empty list here means
        // there were no requests at all.
        val flows = requestFlows(deduplicatedRequests)

        if (flows.isEmpty()) {
            // With no requests a one-shot flow is returned so collectors still get a value;
            // grouping runs over an empty list, so the empty states array is never indexed, the
            // response list is empty and allInError is set to true.
            return flow {
                val states =
                    emptyArray<DataState<List<FeedCollectionItem>, Throwable>>()

                val aggregatedResponses = deduplicatedRequests.withIndex()
                    .groupBy { (_, req) -> req.type to req.id }
                    .map { (key, indexedReqs) ->
                        aggregate(states, key.first, key.second, indexedReqs)
                    }
                emit(CoalescedContent(aggregatedResponse = aggregatedResponses, allInError = true))
            }
        }

        // combine passes states in flow order, which matches deduplicatedRequests, so the
        // withIndex indexes line up with states; each new state from any flow reruns the whole
        // aggregation.
        return combine(flows) { states ->
            val aggregatedResponses = deduplicatedRequests.withIndex()
                .groupBy { (_, req) -> req.type to req.id }
                .map { (key, indexedReqs) ->
                    aggregate(states, key.first, key.second, indexedReqs)
                }
            // allInError is true only when every request's latest state is an error.
            CoalescedContent(aggregatedResponse = aggregatedResponses, allInError = states.all { it.isError() })
        }
    }

    override suspend fun refreshContent(components: List<ArcxpPageLayoutComponent>) {
        // Using the same partitioning as downloadContent makes the refreshed ranges match the
        // batched requests that the download flows observe.
        val rawRequests = components.flatMap { it.buildRequests() }
        val deduplicatedRequests = partitionRequests(rawRequests)
        refreshRequests(deduplicatedRequests)
    }
}
