/*
 * Adapts the reco repository to the bookmark adapter interface. Adding a bookmark forwards every
 * request field and returns the repository's own promise. Reading a bookmark turns the stored
 * offset into a Duration. Reading the interval prefers the server value and otherwise uses the
 * brand configuration fallback. Both reads wrap the repository result with the shared cancellable
 * manager.
 */
package ca.zenvazo.jasper.api.reco.adapter.impl

import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.getBookmarkIntervalFallbackInSecondsOrDefault
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Instrumented
internal class RecoBookmarkDataAdapterImpl(
    private val recoRepository: RecoRepository,
    private val cancellableManager: CancellableManager,
    private val brandApiConfiguration: JasperBrandApiConfiguration?
) : BookmarkDataAdapter {

    /**
     * Arguments are positional, so their order must match the repository's addBookmark parameter
     * order exactly; a swapped pair of same-typed fields would compile silently.
     */
    override fun addBookmark(request: BookmarkDataAdapter.AddBookmarkRequest): Promise<String> =
        recoRepository
            .addBookmark(
                request.contentId,
                request.contentPackageId,
                request.destination,
                request.playbackLanguage,
                request.mediaId,
                request.title,
                request.offset,
                request.duration,
                request.season,
                request.episode,
                request.contentType
            )

    /**
     * Only an explicit completed == true resets the offset. For example, completed=true with
     * offset 1200 gives zero; completed null or false with offset 1200 gives 1200 seconds; a null
     * offset gives zero.
     */
    override fun getBookmark(request: BookmarkDataAdapter.GetBookmarkRequest): Promise<Duration> =
        Promise.from(recoRepository.getBookmark(request.contentId), cancellableManager)
            .onSuccessReturn { recoBookmark ->
                val bookmarkOffset =
                    if (recoBookmark.completed != true) recoBookmark.offset ?: 0L else 0L

                // The stored offset is read as seconds.
                Promise.resolve(bookmarkOffset.toDuration(DurationUnit.SECONDS))
            }

    override fun getBookmarkInterval(): Promise<Int> =
        Promise.from(recoRepository.getBookmarkInterval(), cancellableManager)
            .onSuccessReturn { recoBookmarkInterval ->
                Promise.resolve(
                    recoBookmarkInterval.globalInterval
                        ?: brandApiConfiguration?.capiBrandApiConfiguration.getBookmarkIntervalFallbackInSecondsOrDefault()
                )
            }
            .onErrorReturn {
                // A failed interval request resolves with the same configuration fallback as a
                // missing global_interval, so callers of getBookmarkInterval never see a
                // repository error.
                Promise.resolve(brandApiConfiguration?.capiBrandApiConfiguration.getBookmarkIntervalFallbackInSecondsOrDefault())
            }
}
