/*
 * Looks up one content item's images in the current language and turns its first thumbnail into a
 * sized image URL, delivered as a promise of an optional string. Each language emission starts a
 * fresh lookup through the repository, the returned images go through the private URL builder, and
 * any failure along the chain becomes an empty optional instead of an error.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiImage
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.ContentImageUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class ContentImageUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val language: Publisher<JasperLanguage>
) : ContentImageUseCase {
    /**
     * Value sent as the size query parameter of every thumbnail URL built here.
     */
    private val maxImageSize: Int = 1920

    override fun getThumbnailImageUrl(
        contentId: String,
        destination: String,
        encryptedLocation: String?
    ) =
        language
            .switchMap { language ->
                capiRepository.getContentById(
                    contentId = contentId,
                    language = language,
                    destination = destination,
                    include = buildIncludeQueryParam(listOf(CapiContentItem.Fields.IMAGES))
                )
            }
            .switchMap { content ->
                Promise.resolve(
                    JasperOptional(getThumbnailImageUrl(content.images))
                )
            }
            .let {
                Promise.from(it)
            }
            .onErrorReturn(ErrorToEmptyResult::emptyOnError)

    private object ErrorToEmptyResult {
        fun emptyOnError(it: Throwable) = Promise.resolve(JasperOptional<String>())
    }

    private fun getThumbnailImageUrl(images: List<JasperCapiImage>?): String? {
        // Picks the first image flagged as a thumbnail, so a null list or a list with no flagged
        // image gives null; for an image url u the result is u?size=1920&maintain_aspect=1.
        return images?.firstOrNull { it.isThumbnail }?.let {
            "${it.url}?size=$maxImageSize&maintain_aspect=1"
        }
    }
}
