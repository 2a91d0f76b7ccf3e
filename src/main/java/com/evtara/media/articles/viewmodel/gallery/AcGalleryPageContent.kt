/*
 * Models the states of a gallery page: loading, an error with a retry button, or loaded content.
 * Content carries the gallery's image list and a tap callback. It also carries state flows for the
 * current image index and the page label.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.flow.StateFlow

sealed interface AcGalleryPageContent {

    data object Loading : AcGalleryPageContent

    data class Error(
        val placeholderImage: PilotLocalImageContent,
        val message: String,
        val image: PilotLocalImageContent,
        val retryButton: PilotButton<String>
    ) : AcGalleryPageContent

    data class Content(
        val galleryId: String,
        val images: List<Image>,
        val currentImageIndex: StateFlow<Int?>,
        val pageNumber: StateFlow<String?>,
        val title: String,
        val description: String?,
        val publishedDate: String?,
        val relatedGalleries: AcRelatedGalleriesContent?,
        val imageTapAction: () -> Unit
    ) : AcGalleryPageContent

    data class Image(
        val id: String,
        val image: PilotResizableRemoteImage
    )
}
