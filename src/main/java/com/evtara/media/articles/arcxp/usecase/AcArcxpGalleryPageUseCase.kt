/*
 * Builds the view data for one gallery screen from a gallery item and a list of related galleries.
 * Each of the three entry points fetches the gallery item with forceRefresh false plus a gallery
 * list from the repository. That list comes from the gallery's own primary section, a given
 * collection or a given section. Both results go to mapGallery, which turns them into a single
 * AcGalleryViewData. The related-gallery limit is read from the current configuration on every
 * access, so a configuration change affects the next fetch and mapping.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.articles.arcxp.viewdata.AcDimensionImage
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.usecase.AcGalleryImageViewData
import com.evtara.media.articles.usecase.AcGalleryPageUseCase
import com.evtara.media.articles.usecase.AcGalleryViewData
import com.evtara.media.articles.usecase.AcRelatedGalleryViewData
import com.evtara.media.utils.extensions.takeNullable
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.flatMapLatestDataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Factory

/**
 * Stateless apart from its injected collaborators, so each injected instance maps independently.
 */
@Factory
@Instrumented
class AcArcxpGalleryPageUseCase(
    private val repository: ArcxpRepository,
    private val imageResolver: ArcxpImageResolver,
    private val urlResolver: ArcxpUrlResolver,
    private val configurationRepository: AcConfigurationRepository
) : AcGalleryPageUseCase {

    // Related items are fetched with one extra entry since the current gallery is filtered out of them.
    private val maxRelatedGalleryCount: Int? get() = configurationRepository.configuration.value.maxRelatedGalleries

    /**
     * Gallery images keep their content order, but any image element the resolver cannot resolve
     * is dropped. Related galleries first lose any entry with the gallery's own id and are then
     * passed through takeNullable with the configured maximum. For example, with a maximum of 5,
     * six fetched items of which one is the current gallery leave five.
     */
    internal fun mapGallery(gallery: ArcxpItem, items: List<ArcxpCollectionItem>) =
        AcGalleryViewData(
            images = gallery.contentElements.filterIsInstance<ArcxpContentElement.Image>()
                .mapNotNull { element ->
                    imageResolver.resolveImage(element)?.let {
                        // An element without an id gets a fresh random hex UUID, so that id
                        // changes each time the same gallery is mapped.
                        AcGalleryImageViewData(
                            id = element.id ?: Uuid.random().toHexString(),
                            image = AcDimensionImage(it),
                            caption = element.caption,
                        )
                    }
                },
            title = gallery.title(),
            description = gallery.description(),
            displayDate = gallery.displayDate,
            relatedGalleries = items.filterNot { it.id == gallery.id }.takeNullable(maxRelatedGalleryCount).map {
                // Unlike gallery images, a related gallery is kept even when its image cannot be
                // resolved; its image is then null.
                AcRelatedGalleryViewData(
                    id = it.id,
                    title = it.title(),
                    image = imageResolver.resolveImage(it)?.let(::AcDimensionImage),
                    displayDate = it.displayDate,
                    section = it.primarySectionName()
                )
            },
            primarySectionId = gallery.primarySectionId(),
            webUrl = urlResolver.resolveItemWebsiteUrl(gallery),
            source = gallery.source?.system,
            keywords = gallery.taxonomy?.seoKeywords
        )

    /**
     * Each new gallery emission switches to a fetch of its primary section's galleries, dropping
     * the previous one. A gallery with no primary section yields data with no related galleries
     * and makes no second request. A null maximum passes a null size.
     */
    override fun getGalleryData(galleryId: String) =
        repository.fetchItem(galleryId, forceRefresh = false).flatMapLatestDataState { response ->
            response.story.primarySectionId()?.let { primarySectionId ->
                repository.fetchSectionItems(primarySectionId, ArcxpCollectionItemType.GALLERY, size = maxRelatedGalleryCount?.let { it + 1 }).mapValue { relatedCollections ->
                    mapGallery(response.story, relatedCollections.orEmpty())
                }
            } ?: flowOf(DataState.data(mapGallery(response.story, emptyList())))
        }

    /**
     * The gallery and collection flows are combined, and the collection list is always
     * force-refreshed while the gallery item may come from cache.
     */
    override fun getCollectionGalleryData(galleryId: String, collectionAlias: String) =
        repository.fetchItem(galleryId, forceRefresh = false).combineData(
            repository.fetchCollectionItems(collectionAlias, ArcxpCollectionItemType.GALLERY, size = maxRelatedGalleryCount?.let { it + 1 }, forceRefresh = true)
        ) { galleryResponse, relatedGalleries ->
            mapGallery(galleryResponse.story, relatedGalleries)
        }

    /**
     * Same combination as the collection variant, but the section list is not force-refreshed and
     * a null list becomes empty.
     */
    override fun getSectionGalleryData(galleryId: String, sectionId: String) =
        repository.fetchItem(galleryId, forceRefresh = false).combineData(
            repository.fetchSectionItems(sectionId, ArcxpCollectionItemType.GALLERY, size = maxRelatedGalleryCount?.let { it + 1 })
        ) { galleryResponse, relatedGalleries ->
            mapGallery(galleryResponse.story, relatedGalleries.orEmpty())
        }
}
