package com.evtara.media.sdk.helper.viewmodel

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * Image URLs that carry their size as `width` and `height` query parameters (a resizing image
 * service's URLs): the size a view shows the image at replaces them, so the image is served at
 * that size.
 */
class ImageUrlSizeParameters {
    /**
     * A URL whose query names either size parameter.
     */
    fun matches(url: String): Boolean {
        val parameters = Url(url).parameters
        return parameters.contains(WIDTH) || parameters.contains(HEIGHT)
    }

    /**
     * Sets both parameters to the size, in pixels. A size not yet measured (0) leaves its
     * parameter as it is.
     */
    fun applyTo(urlBuilder: URLBuilder, width: Int, height: Int) {
        if (width > 0) urlBuilder.parameters[WIDTH] = width.toString()
        if (height > 0) urlBuilder.parameters[HEIGHT] = height.toString()
    }

    private companion object {
        const val WIDTH = "width"
        const val HEIGHT = "height"
    }
}
