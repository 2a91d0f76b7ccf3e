/*
 * Declares how to fetch related content for a content id and UI language, with the result
 * delivered as a promise.
 */
package ca.zenvazo.jasper.api.papi.usecase

import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise

interface WatchNextUseCase {
    fun fetchRelatedContentItems(contentId: String, uiLanguage: JasperUILanguage): Promise<EndContentItem.WatchNextContentItem>
}
