/*
 * Declares a single asynchronous lookup of contents related to a content id. The lookup is scoped
 * by brand, UI language and destination and resolves to a list of WatchNextContent.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchNextDataAdapter {
    data class GetRelatedContentsRequest(val contentId: String, val brand: JasperBrand, val uiLanguage: JasperUILanguage, val destination: String)

    fun getRelatedContents(request: GetRelatedContentsRequest): Promise<List<WatchNextContent>>
}
