/*
 * Fetches one content item with every field included, in the current UI language, and exposes the
 * result as a DataState stream.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repositories.ContentRepository
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.utils.mapToDataState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class ContentUseCaseImpl(
    private val contentRepository: ContentRepository,
    private val uiLanguage: Publisher<JasperLanguage>
) : JasperContentUseCase {
    override fun fetchContentById(contentId: String, destination: String, authorization: String?): Publisher<DataState<JasperContentItem, Throwable>> {
        // Built once per call, outside the language stream, so each language change reuses the
        // same include value.
        val include = buildIncludeQueryParam(JasperContentItem.Fields.values())

        // Each new UI language starts a new fetch, and switchMap drops the one still in flight.
        return uiLanguage.switchMap {
            contentRepository.getContentById(contentId, it, destination, authorization, include)
        }.mapToDataState()
    }
}
