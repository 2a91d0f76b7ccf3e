package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * The thumbnail image of a content item, from the content API.
 */
interface ContentImageUseCase {
    /**
     * The url of the content's thumbnail image; empty when it has none or the request fails.
     */
    fun getThumbnailImageUrl(
        contentId: String,
        destination: String,
        encryptedLocation: String?
    ): Promise<JasperOptional<String>>
}
