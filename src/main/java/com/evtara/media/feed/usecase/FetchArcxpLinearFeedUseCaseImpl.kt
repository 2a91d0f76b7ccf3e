package com.evtara.media.feed.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSourceFactory
import androidx.paging.filter
import co.touchlab.kermit.Logger
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.paging.LinearFeedPagingSource
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.evtara.media.feed.utils.withFeedTag
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Implementation of [FetchArcxpLinearFeedUseCase] that uses Paging 3 to handle infinite scrolling
 * for linear feeds.
 *
 * @constructor Creates an instance of [FetchArcxpLinearFeedUseCaseImpl].
 * @param pagingSourceFactory Factory for creating the paging source for fetching feed data.
 */
@Instrumented
@Single
class FetchArcxpLinearFeedUseCaseImpl(
    private val pagingSourceFactory: PagingSourceFactory<Int, LinearFeedComponent>? = null
) : FetchArcxpLinearFeedUseCase, KoinComponent {
    private companion object
    private val logger = Logger.withFeedTag()

    /**
     * Fetches a flow of linear feed components with duplicate items removed from each page set.
     *
     * @param dataSource The specific ArcXP data source providing the feed data.
     * @return A [Flow] emitting [PagingData] of [LinearFeedComponent]s.
     */
    override fun fetchLinearFeed(dataSource: ArcxpDataSource): Flow<PagingData<LinearFeedComponent>> {
        logger.i { "Starting fetchLinearFeed for dataSource: ${dataSource::class.simpleName}" }

        // initialLoadSize matches pageSize, so the first load is 20 items instead of three pages.
        return Pager(
            config =
                PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 20
                ),
            pagingSourceFactory =
                pagingSourceFactory ?: {
                    // Runs on each invalidation to build a fresh PagingSource, and uses the root
                    // scope when this class has no Koin scope.
                    val scope =
                        (this as? KoinScopeComponent)?.scope
                            ?: getKoin().scopeRegistry.rootScope
                    scope.get<LinearFeedPagingSource>(
                        parameters = {
                            LinearFeedPagingSource.parameters(dataSource)
                        }
                    )
                }
        ).flow
            .filterDuplicates()
    }

    /**
     * Drops content and loading components whose item id has already been seen in the same
     * [PagingData]; ads and empty components are always kept.
     */
    private fun Flow<PagingData<LinearFeedComponent>>.filterDuplicates(): Flow<PagingData<LinearFeedComponent>> =
        map { pagingData ->
            val seenIds = mutableSetOf<Any>()
            // One set per PagingData: it spans all pages of a generation and resets on refresh.
            // Pages [A, B] then [B, C] show A, B, C.
            pagingData.filter { component ->
                when (component) {
                    is LinearFeedComponent.Content -> {
                        // add returns true only for an unseen id, so the first item with an id is
                        // kept and later ones are dropped.
                        seenIds.add(component.item.id)
                    }

                    is LinearFeedComponent.Loading -> {
                        // Shares the set with Content, so a matching id across the two types also
                        // counts as a duplicate.
                        seenIds.add(component.item.id)
                    }

                    is LinearFeedComponent.AdContent,
                    is LinearFeedComponent.Empty -> {
                        true
                    }
                }
            }
        }
}
