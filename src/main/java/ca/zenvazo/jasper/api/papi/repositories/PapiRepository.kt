/*
 * Declares one call that fetches related content items for a content id at a given path, level and
 * time zone, delivered asynchronously as a Promise of a typed list response.
 */
package ca.zenvazo.jasper.api.papi.repositories

import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiListResponse
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PapiRepository {
    fun getRelatedContentItems(
        contentId: String,
        path: String,
        level: PapiLevel,
        timeZone: String,
    ): Promise<JasperPapiListResponse<JasperPapiContentItem>>
}
