/*
 * Maps the repository's show sections into ArcxpShowItem values and wraps the shows refresh in a
 * Result. fetchShows transforms only the value inside each DataState, so loading and error states
 * pass through unchanged. A null section list becomes an empty list. Missing tagline, about text
 * or image becomes an empty string, and the thumbnail URL is resolved only when image content
 * exists.
 */
package com.evtara.media.feed.usecase

import co.touchlab.kermit.Logger

import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Single

@Single
class FetchShowsUseCaseImpl(
    private val arcxpRepository: ArcxpRepository,
    private val arcxpUrlResolver: ArcxpUrlResolver,
) : FetchShowsUseCase {

    override fun fetchShows(): Flow<DataState<List<ArcxpShowItem>, Throwable>> =
        arcxpRepository.fetchShows().mapValue { sections ->
            sections.orEmpty().map { section ->
                ArcxpShowItem(
                    id = section.id,
                    name = section.name,
                    tagline = section.site?.tagline ?: "",
                    about = section.site?.about ?: "",
                    thumbnailUrl = section.imageContent?.let { arcxpUrlResolver.resolveShowImageCanonicalUrl(it) } ?: "",
                )
            }
        }

    /**
     * Errors other than cancellation are logged as warnings and returned in the Result, not rethrown.
     */
    override suspend fun refreshShows(): Result<Unit> =
        runCatching { arcxpRepository.refreshShows() }.onFailure {
            // runCatching also catches CancellationException. Rethrowing it lets coroutine
            // cancellation propagate instead of being turned into a failed Result.
            if (it is CancellationException) throw it
            Logger.w(it, "Feed") { "Caught error ${it.message}" }
        }
}
