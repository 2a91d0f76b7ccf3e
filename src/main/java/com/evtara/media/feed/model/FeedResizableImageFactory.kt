/*
 * Turns ArcXP content, an ArcXP image element or a plain string into a FeedResizableImage by
 * passing it to ArcxpImageResolver and wrapping any result in FeedArcxpResizableImage. The JVM
 * facade class for these functions is named FeedResizableImageKt.
 */
@file:JvmName("FeedResizableImageKt")

package com.evtara.media.feed.model

import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver

/**
 * Returns null when the resolver finds no image.
 */
fun ArcxpContent.image(arcxpImageResolver: ArcxpImageResolver): FeedResizableImage? {
    val resizableImage = arcxpImageResolver.resolveImage(this)
    return resizableImage?.let { FeedArcxpResizableImage(it) }
}

fun ArcxpContentElement.Image.image(arcxpImageResolver: ArcxpImageResolver): FeedResizableImage? {
    val resizableImage = arcxpImageResolver.resolveImage(this)
    return resizableImage?.let { FeedArcxpResizableImage(it) }
}

fun String.image(arcxpImageResolver: ArcxpImageResolver): FeedResizableImage? {
    val resizableImage = arcxpImageResolver.resolveImage(this)
    return resizableImage?.let { FeedArcxpResizableImage(it) }
}
