/*
 * Declares bookmark operations: saving one, reading one back as a Duration, and fetching an
 * interval as an Int. Each operation answers through a Promise.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

@Instrumented
interface BookmarkDataAdapter {
    fun addBookmark(request: AddBookmarkRequest): Promise<String>
    fun getBookmark(request: GetBookmarkRequest): Promise<Duration>
    fun getBookmarkInterval(): Promise<Int>

    /**
     * offset and duration are plain Longs whose type carries no unit, while upNextOffsetInSeconds
     * names seconds. The nullable fields may be left out for content that lacks them.
     */
    @Instrumented
    data class AddBookmarkRequest(
        val contentId: String,
        val contentPackageId: String,
        val contentPackageCode: String?,
        val destination: String,
        val playbackLanguage: String,
        val mediaId: String,
        val title: String,
        val offset: Long,
        val duration: Long,
        val upNextOffsetInSeconds: Int?,
        val season: String?,
        val episode: String?,
        val contentType: String?,
        val uiLanguage: JasperUILanguage
    )

    @Instrumented
    data class GetBookmarkRequest(
        val contentId: String,
        val contentPackageId: String
    )
}
