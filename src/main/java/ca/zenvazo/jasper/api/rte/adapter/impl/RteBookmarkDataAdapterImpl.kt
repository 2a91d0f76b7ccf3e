/*
 * Connects the bookmark adapter interface to the RTE repositories. Writes go through
 * RteBookmarkRepository and reads go through RteRepository. The save interval comes from the
 * optional brand configuration. Reads are wrapped in Promises registered with cancellableManager,
 * and the stored offset is turned into a Duration in seconds.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.getBookmarkIntervalFallbackInSecondsOrDefault
import ca.zenvazo.jasper.api.rte.model.RteBookmark
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Instrumented // New Relic instrumentation
internal class RteBookmarkDataAdapterImpl(
    private val rteRepository: RteRepository,
    private val rteBookmarkRepository: RteBookmarkRepository,
    private val cancellableManager: CancellableManager,
    private val brandApiConfiguration: JasperBrandApiConfiguration?
) : BookmarkDataAdapter {
    /**
     * contentPackageCode and contentType are nullable in the request but required here. If either
     * is null, the early return inside the argument list rejects with IllegalArgumentException
     * before addBookmark is called.
     */
    override fun addBookmark(request: BookmarkDataAdapter.AddBookmarkRequest): Promise<String> {
        return rteBookmarkRepository.addBookmark(
            request.contentId,
            request.mediaId,
            request.contentPackageId,
            request.contentPackageCode ?: return Promise.reject(IllegalArgumentException("contentPackageCode is required")),
            request.contentType ?: return Promise.reject(IllegalArgumentException("contentType is required")),
            request.duration,
            request.offset,
            request.upNextOffsetInSeconds,
            request.uiLanguage
        )
    }

    override fun getBookmark(request: BookmarkDataAdapter.GetBookmarkRequest): Promise<Duration> =
        Promise.from(rteRepository.getBookmark(
            request.contentId,
            request.contentPackageId,
        ), cancellableManager)
            .onSuccessReturn { rteBookmark -> Promise.resolve(rteBookmark.startOffsetAsDuration()) }

    /**
     * The extension is called on a nullable receiver, so a null configuration or any null link in
     * the chain still yields an Int through it.
     */
    override fun getBookmarkInterval(): Promise<Int> =
        Promise.resolve(
            brandApiConfiguration
                ?.flexmonBrandApiConfiguration
                ?.rteBrandApiConfiguration
                .getBookmarkIntervalFallbackInSecondsOrDefault(),
        )

    /**
     * A missing startOffset counts as 0, giving a zero Duration. For example, a startOffset of 90
     * gives 1m 30s.
     */
    private fun RteBookmark.startOffsetAsDuration(): Duration =
        (startOffset ?: 0).toDuration(DurationUnit.SECONDS)
}
