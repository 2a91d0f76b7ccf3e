/*
 * Builds view-model image factories: each public overload returns a lambda that, given a width and
 * height, maps a source publisher into a publisher of SimpleImageFlow values. The URL overloads
 * build a new flow for every emitted URL, optionally paired with accessibility text. The resource
 * overload wraps each emitted image resource with an optional tint. The source publisher is only
 * mapped when the returned lambda is called.
 */
package com.evtara.media.sdk.helper.viewmodel

import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

/**
 * Each URL the publisher emits becomes a SimpleImageFlow carrying the same fixed image resource,
 * placeholder and tint, so only the URL varies between emissions.
 */
fun dynamicImageFlowProvider(
    url: Publisher<String>,
    placeholderImageResource: TrikotImageResource? = null,
    imageResource: TrikotImageResource? = null,
    tintColor: Color? = null
): (ImageWidth, ImageHeight) -> Publisher<ImageFlow> {
    return { width, height ->
        urlPublisherImageFlow(
            url,
            imageResource,
            placeholderImageResource,
            tintColor,
            width,
            height
        )
    }
}

/**
 * accessibilityText has no default and comes after defaulted parameters, so callers that skip the
 * optional ones must pass it by name. It is also the parameter that selects this overload over the
 * first one.
 */
fun dynamicImageFlowProvider(
    url: Publisher<String>,
    placeholderImageResource: TrikotImageResource? = null,
    imageResource: TrikotImageResource? = null,
    tintColor: Color? = null,
    accessibilityText: Publisher<String>
): (ImageWidth, ImageHeight) -> Publisher<ImageFlow> {
    return { width, height ->
        accessibleUrlImageFlow(
            url,
            accessibilityText,
            imageResource,
            placeholderImageResource,
            tintColor,
            width,
            height
        )
    }
}

fun dynamicImageFlowProvider(
    imageResource: Publisher<TrikotImageResource>,
    tintColor: Color? = null
): (ImageWidth, ImageHeight) -> Publisher<ImageFlow> {
    return { width, height ->
        resourceImageFlowPublisher(
            imageResource,
            tintColor,
            width,
            height
        )
    }
}

private fun urlPublisherImageFlow(
    url: Publisher<String>,
    imageResource: TrikotImageResource?,
    placeholderImageResource: TrikotImageResource?,
    tintColor: Color?,
    width: ImageWidth,
    height: ImageHeight
): Publisher<ImageFlow> {
    return url.map { urlValue -> createUrlImageFlow(imageResource, placeholderImageResource, tintColor, urlValue) }
}

private fun createUrlImageFlow(
    imageResource: TrikotImageResource?,
    placeholderImageResource: TrikotImageResource?,
    tintColor: Color?,
    url: String
) = SimpleImageFlow(
    imageResource = imageResource,
    placeholderImageResource = placeholderImageResource,
    tintColor = tintColor,
    url = url
)

private fun accessibleUrlImageFlow(
    url: Publisher<String>,
    accessibilityText: Publisher<String>,
    imageResource: TrikotImageResource?,
    placeholderImageResource: TrikotImageResource?,
    tintColor: Color?,
    width: ImageWidth,
    height: ImageHeight
): Publisher<ImageFlow> {
    // safeCombine yields a Pair of URL and accessibility text, in that order.
    // createAccessibleImageFlow relies on that order, reading the URL from first and the text from
    // second.
    return url.safeCombine(accessibilityText).map { pair ->
        createAccessibleImageFlow(imageResource, placeholderImageResource, tintColor, pair)
    }
}

private fun createAccessibleImageFlow(
    imageResource: TrikotImageResource?,
    placeholderImageResource: TrikotImageResource?,
    tintColor: Color?,
    pair: Pair<String, String>
) = SimpleImageFlow(
    imageResource = imageResource,
    placeholderImageResource = placeholderImageResource,
    tintColor = tintColor,
    accessibilityText = pair.second,
    url = pair.first
)

private fun resourceImageFlowPublisher(
    imageResource: Publisher<TrikotImageResource>,
    tintColor: Color?,
    width: ImageWidth,
    height: ImageHeight
): Publisher<ImageFlow> {
    // No URL or placeholder is set here; the emitted resource itself is the image, with the
    // optional tint applied on each emission.
    return imageResource.map { resource -> createResourceImageFlow(tintColor, resource) }
}

private fun createResourceImageFlow(tintColor: Color?, resource: TrikotImageResource) = SimpleImageFlow(
    imageResource = resource,
    tintColor = tintColor
)
