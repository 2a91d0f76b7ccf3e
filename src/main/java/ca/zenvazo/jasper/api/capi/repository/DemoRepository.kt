/*
 * Declares a content list query with a default body, so interfaces that extend it, such as
 * CapiRepository, do not force an override.
 */
package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

interface DemoRepository {
    fun getContentList(
        include: String?,
        language: String,
        destination: String,
        searchValue: String?,
        idList: String?,
        extraParams: Map<String, String>,
        liveStreamOnly: Boolean
    ): Publisher<List<CapiContentItem>> {
        // Unless this is overridden, subscribers get Publishers.never() and no list is ever
        // emitted.
        return Publishers.never()
    }
}
