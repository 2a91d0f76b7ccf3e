@file:JvmName("FeedResizableImageKt")

package com.evtara.media.feed.model

import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver

/**
 * Generate resizable image for [ArcxpContentElement.Image] using Arc imageResizer if value is supported and a value is
 * not already generated and cached in provided [arcxpImageResolver]. If a value is not able to be generated using
 * [arcxpImageResolver], an image resizer value will not be resolved or impacted.
 *
 * @param arcxpImageResolver provide to resolve image resizer values if needed.
 */
fun ArcxpContentElement.Image.image(arcxpImageResolver: ArcxpImageResolver): FeedResizableImage? =
    arcxpImageResolver.resolveImage(image = this)?.let(::FeedArcxpResizableImage)

/**
 * Generate resizable image for source image URL using Arc imageResizer if value is supported and a
 * value is not already generated and cached in provided [arcxpImageResolver]. If a value is not able to be generated
 * using [arcxpImageResolver], an image resizer value will not be resolved or impacted.
 *
 * @param arcxpImageResolver provide to resolve image resizer values if needed.
 */
fun String.image(arcxpImageResolver: ArcxpImageResolver): FeedResizableImage? =
    arcxpImageResolver.resolveImage(imageUrl = this)?.let(::FeedArcxpResizableImage)

/**
 * Generate resizable image for [ArcxpContent] using Arc imageResizer if value is supported and a value is
 * not already generated and cached in provided [arcxpImageResolver]. If a value is not able to be generated using
 * [arcxpImageResolver], an image resizer value will not be resolved or impacted.
 *
 * @param arcxpImageResolver provide to resolve image resizer values if needed.
 */
fun ArcxpContent.image(arcxpImageResolver: ArcxpImageResolver): FeedResizableImage? =
    arcxpImageResolver.resolveImage(content = this)?.let(::FeedArcxpResizableImage)
