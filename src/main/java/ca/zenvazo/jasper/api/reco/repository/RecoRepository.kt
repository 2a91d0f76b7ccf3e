/*
 * Declares asynchronous bookmark calls that each return a Promise: saving a playback offset and
 * duration for a content item, reading one content item's bookmark back, and fetching the bookmark
 * interval.
 */
package ca.zenvazo.jasper.api.reco.repository

import ca.zenvazo.jasper.api.reco.model.JasperRecoBookmarkInterval
import ca.zenvazo.jasper.api.reco.model.RecoBookmark

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RecoRepository {
    /**
     * Only season, episode and contentType may be null; every other field is required.
     */
    fun addBookmark(
        contentId: String,
        contentPackageId: String,
        destination: String,
        playbackLanguage: String,
        mediaId: String,
        title: String,
        offset: Long,
        duration: Long,
        season: String?,
        episode: String?,
        contentType: String?
    ): Promise<String>
    fun getBookmark(contentId: String): Promise<RecoBookmark>
    fun getBookmarkInterval(): Promise<JasperRecoBookmarkInterval>
}
