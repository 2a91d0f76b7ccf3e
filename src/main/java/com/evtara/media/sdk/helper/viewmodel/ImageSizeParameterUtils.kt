/*
 * Builds image factories whose URL depends on the requested size, each emitting a single fixed
 * SimpleImageFlow through just. One path rewrites a single URL with size parameters, using the
 * first strategy that matches it. The other path picks, from a list of AdaptiveImage entries, the
 * one that closestToWidth returns for the requested width.
 */
package com.evtara.media.sdk.helper.viewmodel

import com.evtara.media.sdk.model.configuration.videoplayerpage.AdaptiveImage
import com.evtara.media.sdk.model.configuration.videoplayerpage.closestToWidth
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import io.ktor.http.URLBuilder
import org.reactivestreams.Publisher

fun sizeParametersRemoteImageFlowProvider(
    url: String? = null,
    placeholderImageResource: TrikotImageResource? = null
): (ImageWidth, ImageHeight) -> Publisher<ImageFlow> {
    return { width, height ->
        sizedUrlImageFlow(
            url,
            placeholderImageResource,
            width,
            height
        )
    }
}

fun sizeParametersRemoteImageFlowProvider(
    adaptiveImages: List<AdaptiveImage>,
    placeholderImageResource: TrikotImageResource? = null
): (ImageWidth, ImageHeight) -> Publisher<ImageFlow> {
    return { width, height ->
        adaptiveImageFlow(
            adaptiveImages,
            placeholderImageResource,
            width,
            height
        )
    }
}

/**
 * Only the first strategy whose matches accepts the URL is applied, so the order of this list
 * decides precedence if more strategies are added.
 */
private val sizeParameterStrategies = listOf(ImageUrlSizeParameters())

/**
 * A null or empty URL returns null, and a URL no strategy matches is returned unchanged. Otherwise
 * the URL is parsed into a URLBuilder, the strategy writes the width and height into it, and the
 * rebuilt string is returned.
 */
fun applyImageSizeParametersToUrl(url: String? = null, width: Int, height: Int): String? {
    if (url.isNullOrEmpty()) return null
    return sizeParameterStrategies
        .firstOrNull { strategy -> strategy.matches(url) }?.let { strategy ->
            URLBuilder(url).also { strategy.applyTo(it, width, height) }.buildString()
        } ?: url
}

private fun sizedUrlImageFlow(
    url: String?,
    placeholderImageResource: TrikotImageResource?,
    width: ImageWidth,
    height: ImageHeight
): Publisher<ImageFlow> {
    // The raw ints inside ImageWidth and ImageHeight are what the strategy writes into the URL.
    return just(SimpleImageFlow(
        placeholderImageResource = placeholderImageResource,
        url = applyImageSizeParametersToUrl(url, width.value, height.value)
    ))
}

private fun adaptiveImageFlow(
    adaptiveImages: List<AdaptiveImage>,
    placeholderImageResource: TrikotImageResource?,
    width: ImageWidth,
    height: ImageHeight
): Publisher<ImageFlow> {
    return just(
        SimpleImageFlow(
            placeholderImageResource = placeholderImageResource,
            url = pickMostAppropriateImageUrl(adaptiveImages, width.value)
        )
    )
}

/**
 * Returns null when closestToWidth yields no entry, or the URL of the chosen entry otherwise.
 */
fun pickMostAppropriateImageUrl(adaptiveImages: List<AdaptiveImage>, width: Int): String? {
    return adaptiveImages.closestToWidth(width)?.url
}
