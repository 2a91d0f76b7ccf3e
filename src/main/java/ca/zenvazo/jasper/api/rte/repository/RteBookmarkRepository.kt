/*
 * Declares one write operation that stores a bookmark for a content item and resolves a Promise
 * with a String.
 */
package ca.zenvazo.jasper.api.rte.repository

import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RteBookmarkRepository {
    /**
     * upNextOffsetInSeconds may be null; every other argument is required.
     */
    fun addBookmark(
        contentId: String,
        mediaId: String,
        contentPackageId: String,
        contentPackageCode: String,
        contentType: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?,
        uiLanguage: JasperUILanguage
    ): Promise<String>
}
