/*
 * Wraps one gallery image for the fullscreen pager as a remote image with the article placeholder,
 * plus a caption flow driven by a hidden flag.
 */
package com.evtara.media.articles.viewmodel.gallery.fullscreen

import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.utils.extensions.lazilyStateIn
import com.dralanor.pilot.components.PilotRemoteImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * isCaptionHidden comes from the caller; the view model passes one flag to every page, so a single
 * toggle affects all pages.
 */
class AcGalleryFullscreenImage(
    private val content: AcGalleryImage,
    val uniqueId: String,
    isCaptionHidden: StateFlow<Boolean>,
    coroutineScope: CoroutineScope,
    val onInteract: () -> Unit,
)
{
    val image: PilotRemoteImage = PilotRemoteImage(content.url, AcImageResource.ARTICLE_IMAGE_PLACEHOLDER, content.caption)

    // The caption disappears while the captions are hidden
    val caption: StateFlow<String?> = isCaptionHidden.map { isHidden ->
        if (isHidden)
        {
            null
        }
        else
        {
            // Null or blank captions pass through unchanged here; no blank filtering happens.
            content.caption
        }
    }.lazilyStateIn(scope = coroutineScope, initialValue = content.caption)
}
