/*
 * Declares a lookup of one content item by id, language and destination.
 */
package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.player.models.JasperUILanguage
import org.reactivestreams.Publisher

interface ContentRepository {
    /**
     * Callers can pass only the first three arguments, because both optional ones default to null.
     */
    fun getContentById(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        encryptedLocation: String? = null,
        include: String? = null
    ): Publisher<CapiContentItem>
}
